/*
 * Wraps the Adapty SDK for in-app purchases: it activates the SDK, loads paywalls, checks premium
 * access, buys products and turns the results into user state and events. init stores the activity
 * and activates the SDK. It then starts the premium check, the paywall fetch and the loading of
 * processed purchases on a background IO scope. SDK callbacks hop onto that scope, update
 * userService and the paywall map, and publish through a SharedFlow of Events and two unlimited
 * channels, one for energy purchases and one for subscription-end notices. DataReady is emitted by
 * whichever callback finds both paywallsLoaded and premiumChecked set.
 */
package ai.gardetor.app.domain.service

import ai.gardetor.app.R
import ai.gardetor.app.domain.repository.PurchasesRepository
import ai.gardetor.app.utils.AppLogger
import com.adapty.Adapty
import com.adapty.models.NonSubscriptionInfoModel
import com.adapty.models.PaywallModel
import com.adapty.models.ProductModel
import com.adapty.models.PurchaserInfoModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A service responsible for managing payment operations.
 */
@Singleton
class AdaptyService @Inject constructor(
    private val userService: UserService,
    private val analyticsService: AnalyticsService,
    private val purchasesRepository: PurchasesRepository
) {
    /**
     * Set by init. buyProduct passes it to the SDK and handleError reads a string from it, so init
     * must run before either of them.
     */
    private lateinit var context: android.app.Activity
    /**
     * Set true by fetchPaywalls only after a fetch without error, and never reset here.
     */
    private var paywallsLoaded = false
    /**
     * Set true after every purchaser-info callback, whether it succeeded or failed.
     */
    private var premiumChecked = false
    /**
     * Keyed by developerId. Later fetches overwrite entries with the same ID and keep all others.
     */
    private val paywalls = mutableMapOf<String, PaywallModel>()
    /**
     * Callback handling and every event emission run on this scope, so the flags and the map are
     * written from IO threads.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Tracks product analytics based on the subscription/product type.
     */
    private fun trackProductAnalytics(product: ProductModel) {
        // Only "lifetime" and "monthly" are treated as subscriptions here. Every other ID,
        // including unknown ones, takes the energy branch.
        when (product.vendorProductId) {
            "lifetime", "monthly" -> {
                val subscriptionType = when (product.vendorProductId) {
                    "quarterly" -> AnalyticsService.SubscriptionType.QUARTERLY
                    "monthly" -> AnalyticsService.SubscriptionType.MONTHLY
                    "weekly" -> AnalyticsService.SubscriptionType.WEEKLY
                    "lifetime" -> AnalyticsService.SubscriptionType.LIFETIME
                    else -> AnalyticsService.SubscriptionType.MONTHLY
                }
                // Runs when buyProduct starts, before the SDK reports any outcome, so it is
                // recorded even if the purchase fails or is cancelled.
                analyticsService.trackSubscriptionPurchase(subscriptionType)
            }

            else -> {
                // For example, "energy_pack_300" records 300, while an unmatched ID records 0.
                val energyAmount = when (product.vendorProductId) {
                    "energy_pack_100" -> 100
                    "energy_pack_300" -> 300
                    "energy_pack_1000" -> 1000
                    "energy_pack_5000" -> 5000
                    else -> 0
                }
                // Uses the premium status at the moment of purchase initiation.
                val userType = if (userService.isPremium()) AnalyticsService.UserType.PAID else AnalyticsService.UserType.FREE
                analyticsService.trackEnergyPurchase(energyAmount, userType)
            }
        }
    }

    /**
     * Initializes the service within the given context.
     *
     * @param context The activity.
     */
    fun init(context: android.app.Activity) {
        // A failed activation is only logged, and init still goes on to start the background load.
        try {
            this.context = context
            Adapty.activate(context, "YOUR_ADAPTY_PUBLIC_SDK_KEY")
        } catch (e: Throwable) {
            try {
                AppLogger.logError(e)
            } catch (e: Throwable) { // Catch potential errors during logging
                AppLogger.logError(e)
                return
            }
        }
        try {
            // updatePremiumStatus and fetchPaywalls only issue SDK requests and return, so
            // loadPurchases does not wait for their results.
            scope.launch {
                try {
                    updatePremiumStatus()
                    fetchPaywalls()
                    purchasesRepository.loadPurchases(userService.userId)
                } catch (e: Throwable) {
                    AppLogger.logError(e)
                }
            }
        } catch (e: Throwable) {
            AppLogger.logError(e)
        }
    }

    /**
     * The energy pack IDs are matched against purchase keys in handlePurchase. The paywall ID is
     * what getDefaultPaywall looks up.
     */
    companion object {
        const val ENERGY_PACK_100 = "energy_pack_100"
        const val ENERGY_PACK_300 = "energy_pack_300"
        const val ENERGY_PACK_1000 = "energy_pack_1000"
        const val ENERGY_PACK_5000 = "energy_pack_5000"
        const val DEFAULT_PAYWALL_ID = "com.adapty.premium.subscriptions.paywall.android"
    }

    /**
     * Sent through an unlimited channel, so a notice stays queued until a collector receives it.
     * SharedFlow events emitted with no subscriber are dropped instead.
     */
    sealed class ImportantEvent {
        object SubscriptionEnded : ImportantEvent()
    }

    // Unbounded channel for bought products
    private val _boughtProductsStateFlow = Channel<BoughtProducts>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each item to only one collector, so multiple collectors split the items
     * between them.
     */
    val boughtProducts: Flow<BoughtProducts> = _boughtProductsStateFlow.receiveAsFlow()

    private val _importantEvents = Channel<ImportantEvent>(Channel.UNLIMITED)
    val importantEvents: Flow<ImportantEvent> = _importantEvents.receiveAsFlow()
    /**
     * Has no replay or buffer. Emissions with no active collector are lost, and emit suspends
     * until every current collector has taken the value.
     */
    private val _event = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> get() = _event

    /**
     * Handles a purchase.
     *
     * @param purchase The purchaser info returned for the purchase.
     */
    private fun handlePurchase(purchase: PurchaserInfoModel?) {
        // Null purchaser info is ignored with no event and no log.
        if (purchase == null) return
        scope.launch {
            try {
                // Each active subscription sets premium and emits PaymentHandled and Subscribed.
                // With two active subscriptions, both events fire twice and the last isLifetime
                // wins. Subscriptions are not deduplicated, so later calls emit again.
                purchase.subscriptions.forEach { (_, subscription) ->
                    if (subscription.isActive) {
                        userService.setPremium(true, subscription.isLifetime)
                        _event.emit(Event.PaymentHandled)
                        _event.emit(Event.Subscribed)
                        // Track successful subscription purchase
                        trackPurchase(subscription.vendorProductId, true)
                    }
                }

                for ((type, nonSubscriptions) in purchase.nonSubscriptions) {
                    for (nonSubscription in nonSubscriptions) {
                        // A transaction without an ID is skipped and never delivered.
                        val transactionId = nonSubscription.vendorTransactionId ?: continue

                        // Transactions already recorded for this user are skipped, so repeated
                        // purchaser info does not grant energy twice.
                        if (purchasesRepository.isPurchaseProcessed(userService.userId, transactionId)) {
                            continue
                        }

                        // Marked before delivery, so if a later step throws, this transaction is
                        // still skipped next time.
                        purchasesRepository.markPurchaseProcessed(userService.userId, transactionId)

                        // Track successful energy purchase
                        trackPurchase(nonSubscription.vendorProductId, false)

                        // A key that matches no pack constant delivers no Energy item, but it is
                        // still marked processed and still emits PaymentHandled.
                        when (type) {
                            ENERGY_PACK_100 -> _boughtProductsStateFlow.send(BoughtProducts.Energy(nonSubscription, 100))
                            ENERGY_PACK_300 -> _boughtProductsStateFlow.send(BoughtProducts.Energy(nonSubscription, 300))
                            ENERGY_PACK_1000 -> _boughtProductsStateFlow.send(BoughtProducts.Energy(nonSubscription, 1000))
                            ENERGY_PACK_5000 -> _boughtProductsStateFlow.send(BoughtProducts.Energy(nonSubscription, 5000))
                        }
                        _event.emit(Event.PaymentHandled)
                    }
                }
            } catch (e: Throwable) {
                AppLogger.logError(e)
            }
        }
    }

    /**
     * Handles an error that occurred during a purchase.
     *
     * @param error The error to handle.
     */
    private fun handleError(error: Throwable) {
        // A cancelled purchase produces neither an Error event nor a log entry.
        if (error is CancellationException) return

        scope.launch {
            // Falls back to a localized generic message when the error has none, which relies on
            // context set by init.
            _event.emit(Event.Error(error.message ?: context.getString(R.string.error_purchases_unknown)))
        }
        AppLogger.logError(error)
    }

    /**
     * Gets the paywall with the given [developerId].
     *
     * @param developerId The developer ID of the paywall to retrieve.
     * @return The paywall with the given [developerId], or null if it does not exist.
     */
    fun getPaywall(developerId: String): PaywallModel? {
        // Returns only paywalls already stored by a fetch, so it returns null before the first
        // successful callback. Each hit logs a paywall view with the SDK.
        val paywall = paywalls[developerId] ?: return null
        Adapty.logShowPaywall(paywall)
        return paywall
    }

    /**
     * Gets the default paywall.
     *
     * @return The default paywall, or null if it does not exist.
     */
    fun getDefaultPaywall(): PaywallModel? = getPaywall(DEFAULT_PAYWALL_ID)

    /**
     * Fetches the paywalls from the server.
     */
    fun fetchPaywalls() {
        // The products argument is unused. On error, an Error event is emitted and paywallsLoaded
        // stays false, so DataReady is not sent from this path.
        Adapty.getPaywalls { paywalls, products, error ->
            scope.launch {
                try {
                    if (error != null) {
                        handleError(error)
                        return@launch
                    }
                    // A null paywall list still counts as loaded.
                    paywalls?.forEach {
                        this@AdaptyService.paywalls[it.developerId] = it
                    }
                    // ItemsReady fires after every successful fetch, and DataReady only once the
                    // premium check has also finished.
                    _event.emit(Event.ItemsReady)
                    paywallsLoaded = true
                    if (isReady()) {
                        _event.emit(Event.DataReady)
                    }
                } catch (e: Throwable) {
                    AppLogger.logError(e)
                }
            }
        }
    }

    /**
     * Checks if the service is ready for use.
     *
     * @return `true` if the service is ready; otherwise, `false`.
     */
    fun isReady(): Boolean = paywallsLoaded && premiumChecked

    /**
     * Sends the DevDashboardPremiumStatusChanged event.
     */
    fun sendDevDashboardPremiumStatusChanged() {
        scope.launch {
            _event.emit(Event.DevDashboardPremiumStatusChanged)
        }
    }

    /**
     * Updates the premium status of the user.
     */
    fun updatePremiumStatus() {
        Adapty.getPurchaserInfo { purchases, error ->
            scope.launch {
                try {
                    when {
                        error != null -> {
                            handleError(error)
                        }

                        else -> {
                            // Only the "premium" access level is checked. Missing purchaser info
                            // or a missing level counts as not premium.
                            val hasPremium = purchases?.accessLevels?.get("premium")?.isActive ?: false
                            if (hasPremium) {
                                // Stays true only while no active non-lifetime subscription exists
                                var isLifetimeOnly = true
                                // Example: an active lifetime subscription plus an active monthly
                                // one gives false, while a lifetime subscription alone gives true.
                                purchases!!.subscriptions.forEach { (_, info) ->
                                    if (info.isActive && !info.isLifetime) {
                                        isLifetimeOnly = false
                                    }
                                }

                                // Subscribed is emitted only when the user moves from non-premium
                                // to premium, not on every refresh.
                                val prevPremium = userService.isPremium()
                                userService.setPremium(true, isLifetimeOnly)
                                if (!prevPremium) {
                                    _event.emit(Event.Subscribed)
                                }
                            } else if (userService.isPremium()) {
                                userService.setPremium(false, false)
                                // Premium is still cleared, but a forced-premium user gets no
                                // SubscriptionEnded notices.
                                if (!userService.isForceActivePremium()) {
                                    _event.emit(Event.SubscriptionEnded)
                                    _importantEvents.send(ImportantEvent.SubscriptionEnded)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    AppLogger.logError(e)
                }

                // Set even after an error or exception, so readiness does not wait for a
                // successful check.
                premiumChecked = true
                if (isReady()) {
                    _event.emit(Event.DataReady)
                }
            }
        }
    }

    /**
     * Buys the given product.
     *
     * @param product The product to buy.
     */
    fun buyProduct(product: ProductModel) {
        try {
            // Track the purchase initiation
            trackProductAnalytics(product)

            // The callback runs outside scope, which is why handlePurchase and handleError each
            // launch their own coroutine.
            Adapty.makePurchase(context, product) { purchaserInfo, _, _, _, error ->
                if (error == null) {
                    handlePurchase(purchaserInfo)
                } else {
                    handleError(error)
                }
            }
        } catch (e: Throwable) {
            AppLogger.logError(e)
        }
    }

    /**
     * Tracks purchase events for analytics.
     */
    private fun trackPurchase(productId: String, isSubscription: Boolean) {
        if (isSubscription) {
            // IDs outside the four known names fall back to MONTHLY.
            val subscriptionType = when (productId) {
                "quarterly" -> AnalyticsService.SubscriptionType.QUARTERLY
                "monthly" -> AnalyticsService.SubscriptionType.MONTHLY
                "weekly" -> AnalyticsService.SubscriptionType.WEEKLY
                "lifetime" -> AnalyticsService.SubscriptionType.LIFETIME
                else -> AnalyticsService.SubscriptionType.MONTHLY
            }
            analyticsService.trackSubscription(subscriptionType)
        } else {
            // Unknown product IDs record an energy amount of 0.
            val energyAmount = when (productId) {
                "energy_pack_100" -> 100
                "energy_pack_300" -> 300
                "energy_pack_1000" -> 1000
                "energy_pack_5000" -> 5000
                else -> 0
            }
            // For energy purchases, this reads premium status at delivery time, after any
            // subscription in the same purchase has already set it.
            val userType = if (userService.isPremium()) AnalyticsService.UserType.PAID else AnalyticsService.UserType.FREE
            analyticsService.trackEnergy(energyAmount, userType)
        }
    }

    /**
     * Represents events that can occur within the service.
     */
    sealed class Event {
        object DataReady : Event()
        object PaymentHandled : Event()
        object Subscribed : Event()
        object SubscriptionEnded : Event()
        object ItemsReady : Event()
        object DevDashboardPremiumStatusChanged : Event()
        /**
         * Carries either the SDK error message or the localized fallback from handleError.
         */
        data class Error(val message: String) : Event()
    }

    sealed class BoughtProducts {
        /**
         * amount is chosen from the purchase's key in handlePurchase, for example 1000 for
         * ENERGY_PACK_1000.
         */
        data class Energy(val purchase: NonSubscriptionInfoModel, val amount: Int) : BoughtProducts()
    }
}
