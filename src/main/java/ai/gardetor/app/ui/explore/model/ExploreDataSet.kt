package ai.gardetor.app.ui.explore.model

import ai.gardetor.app.domain.models.PagingData
import ai.gardetor.app.ui.chats.model.ChatsListItem

data class ExploreDataSet(
    val hasMore: Boolean,
    val items: List<ChatsListItem>
) {
    companion object {
        /**
         * Starts with hasMore true because nothing has been loaded yet, so further pages are still
         * expected.
         */
        fun empty() = ExploreDataSet(
            hasMore = true,
            items = emptyList(),
        )

        /**
         * Returns whether the item was found. Only the first equal entry is dropped, and on a miss
         * the same instance comes back unchanged.
         */
        fun ExploreDataSet.removeItem(
            item: ChatsListItem,
        ): Pair<Boolean, ExploreDataSet> {
            val updatedList = this.items.toMutableList()
            if (updatedList.remove(item)) {
                return true to this.copy(items = updatedList)
            }
            return false to this
        }

        fun ExploreDataSet.appendPage(
            data: PagingData,
        ): ExploreDataSet {
            val updatedList = this.items.toMutableList()

            // New bot items are numbered after the ones already loaded
            val offset = this.items.size
            // Indices continue from the current list size: with 20 items loaded, page entries 0–9
            // become 20–29.
            data.items.forEachIndexed { index, bot ->
                updatedList.add(ChatsListItem.BotItem(index + offset, bot))
            }

            return this.copy(
                hasMore = data.hasMore,
                items = updatedList,
            )
        }
    }
}
