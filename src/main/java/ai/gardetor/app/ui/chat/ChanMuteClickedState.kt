/*
 * Reducer that turns chat sound off and copies every other state field unchanged.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.ui.chat.model.ChatState

internal object ChanMuteClickedState : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(isSoundEnabled = false)
    }
}
