/*
 * An immutable screen state that holds the loading flag, the main and search item lists, and
 * optional extra child data.
 */
package ai.gardetor.app.ui.explore.base

import ai.gardetor.app.ui.chats.model.ChatsListItem

data class BaseExploreViewState<Type>(
    val isLoading: Boolean = false,
    val items: List<ChatsListItem> = emptyList(),
    val searchItems: List<ChatsListItem> = emptyList(),
    val childData: Any? = null,
)
