/*
 * Reducer that sets the smart-reply state to Hidden and copies every other chat state field
 * unchanged.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.ui.chat.model.ChatState
import ai.gardetor.app.ui.chat.model.SmartRepliesState

internal object ClearSmartRepliesOnBack : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(smartRepliesState = SmartRepliesState.Hidden)
    }
}
