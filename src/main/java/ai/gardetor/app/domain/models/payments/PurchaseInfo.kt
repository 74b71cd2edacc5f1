/*
 * Classifies what a purchase grants: a subscription with a duration, an energy amount, lifetime
 * access, or unknown.
 */
package ai.gardetor.app.domain.models.payments

sealed class PurchaseInfo {
    data class Subscription(var duration: Int) : PurchaseInfo()
    data class Energy(val amount: Int) : PurchaseInfo()
    data object Lifetime : PurchaseInfo()
    data object Unknown : PurchaseInfo()
}
