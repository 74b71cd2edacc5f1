package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import androidx.compose.runtime.MutableState

/**
 * Callable handler that first sets the shared Boolean state to false, then calls the view model's
 * chat delete handler.
 */
class TopProfileActionsMenuDeleteChatAction(
    private val state: MutableState<Boolean>,
    private val model: BotProfileViewModel
) {
    operator fun invoke() {
        state.value = false
        model.onChatDeleteClicked()
    }
}
