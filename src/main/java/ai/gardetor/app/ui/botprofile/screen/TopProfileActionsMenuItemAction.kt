/*
 * Callable handler bound to one context menu item: invoking it sets the shared Boolean state to
 * false, then forwards that item to the view model.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import androidx.compose.runtime.MutableState

class TopProfileActionsMenuItemAction(
    private val state: MutableState<Boolean>,
    private val item: ContextMenuItem,
    private val model: BotProfileViewModel
) {
    operator fun invoke() {
        // Runs before the forward, so the flag is false whatever the view model does with the
        // item.
        state.value = false
        model.onContextMenuItemClicked(item)
    }
}
