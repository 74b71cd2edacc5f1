/*
 * Reducer that refreshes the suspension time from the message counter and shows store categories
 * only when no suspension remains.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.ui.chat.model.ChatState

internal class MessageLimitTimerFinishedState(
    private val messageCounter: MessageCounter,
    private val viewModel: ai.gardetor.app.ui.chat.ChatViewModel
) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        val timeLeft = messageCounter.remainingSuspensionTime

        // Categories become null while remainingSuspensionTime is non-null. For example, a null
        // time with loaded categories passes them through unchanged.
        return state.copy(
            remainingSuspensionTime = timeLeft,
            storeCategoryItems = viewModel.storeCategories
                ?.takeIf { it != null && messageCounter.remainingSuspensionTime == null }
        )
    }
}
