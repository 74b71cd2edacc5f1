/*
 * Holds the immutable state of the subscribe dialog. The defaults give a dialog that is not
 * loading, has no paywall data and has selectedIndex 0.
 */
package ai.gardetor.app.ui.subscription.model

import ai.gardetor.app.domain.models.payments.PaywallData
import ai.gardetor.app.domain.service.AnalyticsService

data class SubscribeDialogViewState(
    val isLoading: Boolean = false,
    val paywallType: AnalyticsService.PaywallType? = null,
    val paywallData: PaywallData? = null,
    val selectedIndex: Int = 0
)
