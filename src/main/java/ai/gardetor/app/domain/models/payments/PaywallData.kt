/*
 * Carries a loaded Adapty paywall and its products in one of two shapes. Callers read the shared
 * fields directly and branch on the subclass for the extra data.
 */
package ai.gardetor.app.domain.models.payments

import ai.gardetor.app.ui.subscription.model.ProductItem
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyViewConfiguration

sealed class PaywallData {
    abstract val paywall: AdaptyPaywall
    abstract val paywallStyle: String?
    abstract val productsList: List<AdaptyPaywallProduct>

    /**
     * Pairs the Adapty products with app-side ProductItem models.
     */
    data class Legacy(
        override val paywall: AdaptyPaywall,
        override val paywallStyle: String?,
        override val productsList: List<AdaptyPaywallProduct>,
        val productModelsList: List<ProductItem>
    ) : PaywallData()

    /**
     * Keeps Adapty's own view configuration instead of app-side product models.
     */
    data class Adapty(
        override val paywall: AdaptyPaywall,
        override val paywallStyle: String?,
        override val productsList: List<AdaptyPaywallProduct>,
        val viewConfiguration: AdaptyViewConfiguration
    ) : PaywallData()
}
