/*
 * Closed set of three billing signals, each a singleton data object.
 */
package ai.gardetor.app.core.billing.model

sealed class BillingEvent {

    data object Subscribed: BillingEvent()
    data object SubscriptionEnded: BillingEvent()
    data object DevDashboardPremiumStatusChanged: BillingEvent()

}
