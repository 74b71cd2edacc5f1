/*
 * Screen state for the categories list: a loading flag and the shown items.
 */
package ai.gardetor.app.ui.explore.botcategorieslist.model

import ai.gardetor.app.ui.chats.model.ChatsListItem

data class BotCategoriesListViewState(
    val isLoading: Boolean = false,
    val items: List<ChatsListItem> = emptyList()
)
