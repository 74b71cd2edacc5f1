/*
 * Gives the one-off outcomes of the dialog: return the purchase info to the caller, or dismiss
 * with no result.
 */
package ai.gardetor.app.ui.subscription.model

import ai.gardetor.app.domain.models.payments.PurchaseInfo

sealed class SubscribeDialogSingleEvent {
    data class ReturnResult(val purchaseInfo: PurchaseInfo) : SubscribeDialogSingleEvent()
    data object Dismiss : SubscribeDialogSingleEvent()
}
