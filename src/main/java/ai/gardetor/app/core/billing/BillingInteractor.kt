/*
 * Connects the app's billing to an Adapty-backed plugin. It loads paywalls with their products,
 * runs purchases and restores, and turns the resulting profile into premium state and energy
 * credits on the user interactor. Each public method returns a cold Flow, so nothing runs until
 * that flow is collected. Premium changes and dev-dashboard notices go out on the shared events
 * flow. `context` must be assigned before a purchase flow is collected.
 */
package ai.gardetor.app.core.billing

import ai.gardetor.app.core.billing.impl.AdaptyPlugin
import ai.gardetor.app.core.billing.model.BillingEvent
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.models.payments.PaywallData
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.domain.repository.PurchasesRepository
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.subscription.model.ProductItem

import android.app.Activity

import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Singleton
class BillingInteractor @Inject constructor(
    private val userInteractor: UserInteractor,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val purchasesRepository: PurchasesRepository,
) {

    /**
     * The plugin is created here, so every call in this class goes through this one instance.
     */
    private val adaptyPlugin = AdaptyPlugin()

    /**
     * Default MutableSharedFlow has no replay and no buffer: emit suspends until current
     * collectors take the event, and an event emitted with no collectors is lost.
     */
    private val _events = MutableSharedFlow<BillingEvent>()
    val events: SharedFlow<BillingEvent>
        get() = _events
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; purchaseProduct
     * reads it when its flow is collected.
     */
    lateinit var context: Activity

    /**
     * flatMapLatest cancels the inner products flow whenever a new paywall arrives, and every
     * resulting PaywallData emission records a paywall-shown event.
     */
    fun getPaywallData(paywallId: String): Flow<PaywallData> {
        return adaptyPlugin.obtainPaywall(paywallId)
            .flatMapLatest { paywall ->
                val paywallStyle = paywall.remoteConfig?.get("style") as? String
                // Both conditions are required: a paywall styled "builder" that has no view
                // configuration still falls through to Legacy.
                if (paywall.hasViewConfiguration() && paywallStyle == "builder") {
                    // combine emits only after both flows have produced a value, then again
                    // whenever either emits.
                    combine(
                        adaptyPlugin.obtainViewConfiguration(paywall),
                        adaptyPlugin.obtainProducts(paywall),
                    ) { viewConfiguration, products ->
                        PaywallData.Adapty(
                            paywall = paywall,
                            paywallStyle = paywallStyle,
                            productsList = products,
                            viewConfiguration = viewConfiguration,
                        )
                    }
                } else {
                    adaptyPlugin.obtainProducts(paywall)
                        .map { products ->
                            PaywallData.Legacy(
                                paywall = paywall,
                                paywallStyle = paywallStyle,
                                productsList = products,
                                productModelsList = products.map {
                                    // isSpecialOffer comes from the user's premium state at
                                    // mapping time, not from the product; only the 5000 pack is
                                    // flagged as smart choice.
                                    ProductItem(
                                        price = it.price.localizedString,
                                        vendorProductId = it.vendorProductId,
                                        isSpecialOffer = userInteractor.isPremium,
                                        isSmartChoice = it.vendorProductId == "energy_pack_5000",
                                    )
                                }
                            )
                        }
                }
            }
            .onEach { paywall ->
                adaptyPlugin.recordPaywallShown(paywall.paywall)
            }
    }


    fun initBilling(): Flow<Unit> {
        return flow {
            // If this fetch throws, the flow fails before any profile is read.
            purchasesRepository.fetchPurchases(userInteractor.getUserId())

            emit(Unit)
        }
            .flatMapLatest {
                obtainProfile()
            }
    }

    private fun obtainProfile(): Flow<Unit> {
        // Each profile emission first updates premium state, then credits any new energy packs.
        return adaptyPlugin.obtainProfile()
            .map { profile ->
                updatePremiumStatus(profile)

                handleEnergyPurchasing(profile)

                Unit
            }
    }

    fun purchaseProduct(product: AdaptyPaywallProduct): Flow<PurchaseInfo> {
        return adaptyPlugin
            .purchase(activity = context, product)
            .map { purchaseInfo ->
                checkNotNull(purchaseInfo) { "Handle purchase failed: profile is null" }

                // For energy packs the result is Energy with the credited amount, or Unknown if
                // nothing new was credited or the AB store is off. For any other product the
                // result is Lifetime only when this purchase moved the user from non-premium to
                // premium, so an already-premium buyer gets Unknown.
                when (product.vendorProductId) {
                    "energy_pack_100",
                    "energy_pack_300",
                    "energy_pack_1000",
                    "energy_pack_5000" -> {
                        handleEnergyPurchasing(purchaseInfo.profile)
                            ?.let(PurchaseInfo::Energy)
                            ?: PurchaseInfo.Unknown
                    }
                    else -> {
                        if (updatePremiumStatus(purchaseInfo.profile)) {
                            PurchaseInfo.Lifetime
                        } else {
                            PurchaseInfo.Unknown
                        }
                    }
                }
            }
    }

    fun restorePurchase(): Flow<Unit> {
        return adaptyPlugin.restorePurchase()
            .map { profile ->
                updatePremiumStatus(profile)

                Unit
            }
    }

    suspend fun notifyDevDashboardStatusChanged() {
        _events.emit(BillingEvent.DevDashboardPremiumStatusChanged)
    }

    fun updateProfileParameters(params: AdaptyProfileParameters) {
        adaptyPlugin.updateProfile(params)
    }

    /**
     * Returns true only on the transition into premium. A non-premium user with an active
     * "premium" level gets state set, Subscribed emitted and true returned; a second call with the
     * same profile returns false.
     */
    suspend fun updatePremiumStatus(profile: AdaptyProfile): Boolean {
        val isPremiumStatus = profile.accessLevels["premium"]?.isActive == true

        if (!isPremiumStatus) {
            if (userInteractor.isPremium) {
                userInteractor.setPremiumState(false, false)
                // The premium state is still cleared, but SubscriptionEnded is not emitted while
                // an override is set.
                if (!userInteractor.hasPremiumOverride) {
                    _events.emit(BillingEvent.SubscriptionEnded)
                }
            }
            return false
        }

        // Inactive subscriptions are ignored, and an empty map yields true.
        val allSubscriptionsAreLifetime = profile.subscriptions.all { (_, v) -> !v.isActive || v.isLifetime }
        val hadBeenSubscribed = userInteractor.isPremium
        userInteractor.setPremiumState(true, allSubscriptionsAreLifetime)

        if (!hadBeenSubscribed) {
            _events.emit(BillingEvent.Subscribed)
        }

        return !hadBeenSubscribed
    }

    private suspend fun handleEnergyPurchasing(profile: AdaptyProfile): Int? {
        // Energy is credited only when the remote config selects the AB store.
        if (!remoteConfigInteractor.isAbStore()) return null

        val activeSubscriptionIds = purchasesRepository.fetchActiveSubscriptions(userInteractor.getUserId())

        var totalAwardedEnergy: Int? = null

        // handle nonSubscriptions
        for ((productId, nonSubscriptions) in profile.nonSubscriptions) {
            // Unknown product ids are skipped by continue. Premium users get double, so a 300 pack
            // credits 600.
            val accrueUnlimitedSubcoins = when (productId) {
                "energy_pack_100" -> 100
                "energy_pack_300" -> 300
                "energy_pack_1000" -> 1000
                "energy_pack_5000" -> 5000
                else -> continue
            } * if (userInteractor.isPremium) 2 else 1

            nonSubscriptions.forEach { subscription ->
                val transactionId = subscription.vendorTransactionId ?: return@forEach
                // The active-id list is fetched once before the loop and is not refreshed during
                // this call.
                if (activeSubscriptionIds.contains(transactionId)) return@forEach

                purchasesRepository.verifyPurchase(userInteractor.getUserId(), transactionId)
                userInteractor.accrueEnergy(accrueUnlimitedSubcoins)
                // This is overwritten for each transaction, so the return is the last amount, not
                // a sum: two new 100 packs credit 200 but return 100.
                totalAwardedEnergy = accrueUnlimitedSubcoins
            }
        }

        return totalAwardedEnergy
    }

    companion object
}
