/*
 * Reducer that turns chat sound back on and keeps every other state field.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.ui.chat.model.ChatState

internal object ChanUnmuteClickedState : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(isSoundEnabled = true)
    }
}
