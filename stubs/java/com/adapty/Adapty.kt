// Stand-in for the Adapty billing SDK (io.adapty:android-sdk 2.x), which no registry here serves.
// There is no store: paywalls and products come from the small catalogue below, the profile has no
// active access level, and purchases or restores grant nothing unless a test has called
// setUserPaidForTesting(true).
package com.adapty

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyAttributionSource
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductSubscriptionDetails
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptyViewConfiguration
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.UUID

object Adapty {

    private const val PREMIUM = "premium"
    private const val CURRENCY = "USD"

    private var logLevel = AdaptyLogLevel.WARN
    private var logHandler: ((AdaptyLogLevel, String) -> Unit)? = null

    private var customerUserId: String? = null
    private var userPaid = false
    private val accessLevels = HashMap<String, AdaptyProfile.AccessLevel>()
    private val subscriptions = HashMap<String, AdaptyProfile.Subscription>()
    private val nonSubscriptions = HashMap<String, MutableList<AdaptyProfile.NonSubscription>>()
    private val customAttributes = HashMap<String, String>()

    /** Catalogue: the energy paywall sells energy packs, every other paywall the premium plans. */
    private val energyPacks = listOf(
        product("energy_pack_100", "100 energy", "1.99", null),
        product("energy_pack_300", "300 energy", "4.99", null),
        product("energy_pack_1000", "1000 energy", "12.99", null),
        product("energy_pack_5000", "5000 energy", "49.99", null),
    )
    private val premiumPlans = listOf(
        product("premium_weekly", "Premium (weekly)", "6.99", AdaptyPeriodUnit.WEEK),
        product("premium_yearly", "Premium (yearly)", "49.99", AdaptyPeriodUnit.YEAR),
    )

    private fun product(id: String, title: String, price: String, period: AdaptyPeriodUnit?) =
        AdaptyPaywallProduct(
            vendorProductId = id,
            localizedTitle = title,
            localizedDescription = title,
            paywallABTestName = "default",
            price = AdaptyPaywallProduct.Price(
                amount = BigDecimal(price),
                currencyCode = CURRENCY,
                localizedString = NumberFormat.getCurrencyInstance()
                    .apply { currency = Currency.getInstance(CURRENCY) }
                    .format(BigDecimal(price)),
            ),
            subscriptionDetails = period?.let {
                AdaptyProductSubscriptionDetails(AdaptyProductSubscriptionPeriod(it, 1))
            },
        )

    /**
     * Context and apiKey are ignored here, and only the user id is stored; the real SDK uses the
     * key to connect to Adapty's servers.
     */
    fun activate(context: Context, apiKey: String, observerMode: Boolean, customerUserId: String?) {
        this.customerUserId = customerUserId
        log(AdaptyLogLevel.INFO, "activate: user $customerUserId, observer mode $observerMode")
    }

    fun setLogLevel(level: AdaptyLogLevel) {
        logLevel = level
    }

    fun setLogHandler(handler: (AdaptyLogLevel, String) -> Unit) {
        logHandler = handler
    }

    private fun log(level: AdaptyLogLevel, message: String) {
        if (level == AdaptyLogLevel.NONE || level > logLevel) return
        logHandler?.invoke(level, message) ?: Log.println(Log.INFO, "Adapty", message)
    }

    fun getPaywall(id: String, callback: (AdaptyResult<AdaptyPaywall>) -> Unit) {
        log(AdaptyLogLevel.VERBOSE, "getPaywall $id")
        val products = if (id == "energy") energyPacks else premiumPlans
        callback(AdaptyResult.Success(AdaptyPaywall(name = id, remoteConfig = null, products = products)))
    }

    /**
     * Returns the paywall's own catalogue list as it is, whereas the real SDK loads product
     * details through Google Play billing.
     */
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) {
        callback(AdaptyResult.Success(paywall.products))
    }

    fun getViewConfiguration(
        paywall: AdaptyPaywall,
        locale: String,
        callback: (AdaptyResult<AdaptyViewConfiguration>) -> Unit,
    ) {
        callback(AdaptyResult.Success(AdaptyViewConfiguration(paywall.name, locale)))
    }

    /**
     * The view is only logged here; the real SDK reports it to Adapty's backend.
     */
    fun logShowPaywall(paywall: AdaptyPaywall, callback: (AdaptyError?) -> Unit) {
        log(AdaptyLogLevel.VERBOSE, "paywall shown: ${paywall.name}")
        callback(null)
    }

    @Synchronized
    fun getProfile(callback: (AdaptyResult<AdaptyProfile>) -> Unit) {
        callback(AdaptyResult.Success(profile()))
    }

    /**
     * Without a store the purchase only goes through for a user a test has set paid; otherwise it
     * completes with the profile unchanged.
     */
    @Synchronized
    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: (AdaptyResult<AdaptyPurchasedInfo>) -> Unit) {
        log(AdaptyLogLevel.INFO, "makePurchase ${product.vendorProductId}, paid: $userPaid")
        if (userPaid) {
            if (product.subscriptionDetails == null) {
                nonSubscriptions.getOrPut(product.vendorProductId) { mutableListOf() }
                    .add(AdaptyProfile.NonSubscription(UUID.randomUUID().toString()))
            } else {
                grantPremium(product.vendorProductId)
            }
        }
        callback(AdaptyResult.Success(AdaptyPurchasedInfo(profile())))
    }

    /** Restores premium only for a user a test has set paid. */
    @Synchronized
    fun restorePurchases(callback: (AdaptyResult<AdaptyProfile>) -> Unit) {
        log(AdaptyLogLevel.INFO, "restorePurchases, paid: $userPaid")
        if (userPaid && accessLevels[PREMIUM]?.isActive != true) grantPremium(premiumPlans.first().vendorProductId)
        callback(AdaptyResult.Success(profile()))
    }

    @Synchronized
    fun updateProfile(params: AdaptyProfileParameters, callback: (AdaptyError?) -> Unit) {
        // Attributes are only merged into a local map that later profiles copy; the real SDK sends
        // profile parameters to Adapty's servers.
        customAttributes.putAll(params.attributes)
        callback(null)
    }

    /**
     * The attribution is only logged and the callback gets null; the real SDK sends it to Adapty's
     * servers.
     */
    fun updateAttribution(attribution: Any, source: AdaptyAttributionSource, callback: (AdaptyError?) -> Unit) {
        log(AdaptyLogLevel.VERBOSE, "attribution from $source: $attribution")
        callback(null)
    }

    /** Test-only: whether purchases and restores of this user go through. false also clears what was granted. */
    @VisibleForTesting
    @Synchronized
    fun setUserPaidForTesting(paid: Boolean) {
        userPaid = paid
        if (!paid) {
            accessLevels.clear()
            subscriptions.clear()
            nonSubscriptions.clear()
        }
    }

    private fun grantPremium(productId: String) {
        accessLevels[PREMIUM] = AdaptyProfile.AccessLevel(isActive = true)
        subscriptions[productId] = AdaptyProfile.Subscription(isActive = true, isLifetime = false)
    }

    private fun profile() = AdaptyProfile(
        accessLevels = HashMap(accessLevels),
        subscriptions = HashMap(subscriptions),
        nonSubscriptions = nonSubscriptions.mapValues { it.value.toList() },
        customAttributes = HashMap(customAttributes),
    )
}
