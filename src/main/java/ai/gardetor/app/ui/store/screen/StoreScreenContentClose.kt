/*
 * Callback that sends StoreAction.CloseClicked; onAction must be assigned before it is invoked.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.ui.store.model.StoreAction

private class StoreScreenContentClose: () -> Unit {

    lateinit var onAction: (StoreAction) -> Unit

    override fun invoke() {
        onAction(StoreAction.CloseClicked)
    }
}
