/*
 * Reducer that installs the smart-reply state given at construction and clears the loading flag.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.ui.chat.model.ChatState
import ai.gardetor.app.ui.chat.model.SmartRepliesState

internal class SmartRepliesPostedState(private val state: SmartRepliesState) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        // this.state is the constructor field, because the parameter named state shadows it.
        return state.copy(smartRepliesState = this.state, isSmartRepliesLoading = false)
    }
}
