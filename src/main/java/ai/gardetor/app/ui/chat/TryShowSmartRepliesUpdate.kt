/*
 * Returns a state update that replaces only the smart replies state of the incoming chat state and
 * leaves every other field unchanged.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.ui.chat.model.ChatState
import ai.gardetor.app.ui.chat.model.SmartRepliesState

internal class TryShowSmartRepliesUpdate(
    private val smartRepliesState: SmartRepliesState
) : (ChatState) -> ChatState {

    override fun invoke(state: ChatState): ChatState = state.copy(
        smartRepliesState = smartRepliesState,
    )
}
