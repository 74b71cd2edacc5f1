/*
 * Routes each one-off store event to its callback: Dismiss calls onDismiss, ReturnGift passes its
 * Gift and ReturnSelfies passes its Selfie.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.domain.models.store.Selfie
import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.ui.store.model.StoreSingleEvent

private class StoreScreenEventHandler(
    private val onDismiss: () -> Unit,
    private val onReturnGift: (Gift) -> Unit,
    private val onReturnSelfies: (Selfie) -> Unit
): suspend (StoreSingleEvent) -> Unit {

    override suspend fun invoke(it: StoreSingleEvent) {
        // Each branch only calls a plain callback, so the handler never suspends and the callback
        // runs on the caller's coroutine.
        when (it) {
            StoreSingleEvent.Dismiss -> onDismiss()
            is StoreSingleEvent.ReturnGift -> onReturnGift(it.item)
            is StoreSingleEvent.ReturnSelfies -> onReturnSelfies(it.item)
        }
    }
}
