/*
 * Immutable screen state, replaced through copy; starts empty and not loading.
 */
package ai.gardetor.app.ui.explore.experiencelist.model

import ai.gardetor.app.ui.chats.model.ChatsListItem

data class ExperienceListViewState(
    val isLoading: Boolean = false,
    val items: List<ChatsListItem> = emptyList()
)
