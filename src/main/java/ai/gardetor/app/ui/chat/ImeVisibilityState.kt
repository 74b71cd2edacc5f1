/*
 * Reducer that sets smart replies to Hidden, giving the same result as ClearSmartRepliesOnBack,
 * with other fields kept.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.ui.chat.model.ChatState
import ai.gardetor.app.ui.chat.model.SmartRepliesState

internal object ImeVisibilityState : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(smartRepliesState = SmartRepliesState.Hidden)
    }
}
