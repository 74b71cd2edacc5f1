package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.ui.chat.model.ChatState

internal class MessageLimitTimerFinishedState(
    private val c: MessageCounter,
    private val model: ai.gardetor.app.ui.chat.ChatViewModel
) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        val timeLeft = c.remainingSuspensionTime

        return state.copy(
            remainingSuspensionTime = timeLeft,
            storeCategoryItems = model.storeCategories
                ?.takeIf { it != null && c.remainingSuspensionTime == null }
        )
    }
}
