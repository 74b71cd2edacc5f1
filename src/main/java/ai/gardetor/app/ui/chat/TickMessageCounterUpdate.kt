/*
 * Builds a chat state update from the message counter's remaining suspension time; store
 * categories from the view model are kept only while no suspension time is set, and are cleared to
 * null otherwise.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.ui.chat.model.ChatState

internal class TickMessageCounterUpdate(
    private val counter: MessageCounter,
    private val model: ChatViewModel
) : (ChatState) -> ChatState {

    override fun invoke(state: ChatState): ChatState {
        val remainingTime = counter.remainingSuspensionTime
        val storeCategories = model.storeCategories

        return state.copy(
            remainingSuspensionTime = remainingTime,
            storeCategoryItems = if (storeCategories != null && counter.remainingSuspensionTime == null) storeCategories else null,
        )
    }
}
