/*
 * A click callback that sends a SelectGift action, carrying the gift and index it was built with,
 * to the action handler.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.ui.store.model.StoreAction

public class SelectGiftAction(
    private val onAction: (StoreAction) -> Unit,
    private val gift: Gift,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        this.onAction.invoke(StoreAction.SelectGift(this.gift, this.index))
    }
}
