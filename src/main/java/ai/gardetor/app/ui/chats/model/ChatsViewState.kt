/*
 * Chats screen state, where energyAmount starts as null and the row list starts empty.
 */
package ai.gardetor.app.ui.chats.model

data class ChatsViewState(
    val energyAmount: Int? = null,
    val items: List<ChatsListItem> = emptyList()
)
