package ai.gardetor.app.domain.models.payments

import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyViewConfiguration

/**
 * Both variants share the Adapty paywall, style and plan list. Legacy adds its own product models,
 * and Adapty adds a view configuration.
 */
sealed class PaywallData {
    abstract val paywall: AdaptyPaywall
    abstract val paywallStyle: String?
    abstract val productsList: List<Plan>

    data class Legacy(
        override val paywall: AdaptyPaywall,
        override val paywallStyle: String?,
        override val productsList: List<Plan>,
        val productModelsList: List<Plan>
    ) : PaywallData()

    data class Adapty(
        override val paywall: AdaptyPaywall,
        override val paywallStyle: String?,
        override val productsList: List<Plan>,
        val viewConfiguration: AdaptyViewConfiguration
    ) : PaywallData()
}
