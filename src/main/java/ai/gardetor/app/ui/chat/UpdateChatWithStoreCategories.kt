/*
 * Reducer that replaces the store category items with the given list; passing null clears them
 * from the state.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.ui.chat.model.ChatState

internal class UpdateChatWithStoreCategories(
    private val cats: List<StoreCategory>?
) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState) =
        state.copy(storeCategoryItems = cats)
}
