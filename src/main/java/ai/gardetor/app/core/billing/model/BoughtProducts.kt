/*
 * Purchase result type; Energy pairs an Adapty paywall product with a mutable amount.
 */
package ai.gardetor.app.core.billing.model

import com.adapty.models.AdaptyPaywallProduct

sealed class BoughtProducts {
    data class Energy(var product: AdaptyPaywallProduct, var amount: Int) : BoughtProducts()

}
