/*
 * A closed set of analytics events, each with the fixed Adjust token it is sent under. Purchases
 * also carry price and currency.
 */
package ai.gardetor.app.core.analytics

internal sealed class AnalyticEvent(val token: String) {
    data object UserActivatedEvent : AnalyticEvent("hw45nd")
    data object LongOnboardingFinished : AnalyticEvent("io3p6j")
    data class SubscriptionPurchaseEvent(val price: Double, val currency: String) : AnalyticEvent("psqjhy")
    data class LifetimePurchaseEvent(val price: Double, val currency: String) : AnalyticEvent("po7sxe")
}
