/*
 * Reducer that copies the counter's remaining suspension time into the state, reading it when
 * invoked rather than at construction.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.ui.chat.model.ChatState

internal class UpdateChatWithCounterState(
    private val messageCounter: MessageCounter
) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState =
        state.copy(remainingSuspensionTime = messageCounter.remainingSuspensionTime)
}
