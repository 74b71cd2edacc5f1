/*
 * Forwards each StoreAction unchanged to onAction, which must be assigned before the first call.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.ui.store.model.StoreAction

private class StoreScreenContentDispatch: Function1<StoreAction, Unit> {

    lateinit var onAction: (StoreAction) -> Unit

    override fun invoke(p1: StoreAction) {
        onAction(p1)
    }
}
