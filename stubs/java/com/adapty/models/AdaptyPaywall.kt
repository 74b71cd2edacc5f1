// Stand-in for the Adapty SDK's paywall and product models (io.adapty:android-sdk, not served here).
package com.adapty.models

import java.math.BigDecimal

class AdaptyPaywall internal constructor(
    val name: String,
    val remoteConfig: Map<String, Any>?,
    internal val products: List<AdaptyPaywallProduct>,
    private val viewConfigured: Boolean = false,
) {
    /**
     * Stays false for every paywall this stub serves; real paywalls report their builder design.
     */
    fun hasViewConfiguration() = viewConfigured
}

class AdaptyPaywallProduct internal constructor(
    val vendorProductId: String,
    val localizedTitle: String,
    val localizedDescription: String,
    val paywallABTestName: String,
    val price: Price,
    /** Null for one-time (non-subscription) products. */
    val subscriptionDetails: AdaptyProductSubscriptionDetails?,
) {
    class Price(val amount: BigDecimal, val currencyCode: String, val localizedString: String)
}

class AdaptyProductSubscriptionDetails(val subscriptionPeriod: AdaptyProductSubscriptionPeriod?)

class AdaptyProductSubscriptionPeriod(val unit: AdaptyPeriodUnit, val numberOfUnits: Int)

enum class AdaptyPeriodUnit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

/** Returned by the paywall view's listener when a purchase replaces a subscription; carries nothing here. */
class AdaptySubscriptionUpdateParameters

class AdaptyViewConfiguration internal constructor(val paywallName: String, val locale: String)

enum class AdaptyAttributionSource { ADJUST }
