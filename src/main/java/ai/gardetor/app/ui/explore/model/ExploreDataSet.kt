/*
 * Keeps the explore list as an immutable snapshot plus a more-pages flag. Companion helpers append
 * fetched bot pages or drop one item by building copies, never by changing the input set.
 */
package ai.gardetor.app.ui.explore.model

import ai.gardetor.app.domain.models.PagingData
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.chats.model.ChatsListItem

data class ExploreDataSet(
    val hasMore: Boolean,
    val items: List<ChatsListItem>
) {
    companion object {
        /**
         * The set is empty, but hasMore is true, so it does not mark the end of the list.
         */
        fun empty() = ExploreDataSet(
            hasMore = true,
            items = emptyList(),
        )

        fun removeItem(
            dataSet: ExploreDataSet,
            item: ChatsListItem,
        ): Pair<Boolean, ExploreDataSet> {
            val updatedList = dataSet.items.toMutableList()
            // Only the first equal item is removed. The flag reports whether the list changed;
            // otherwise the original set is returned.
            if (updatedList.remove(item)) {
                return true to dataSet.copy(items = updatedList)
            }
            return false to dataSet
        }

        fun appendPage(
            dataSet: ExploreDataSet,
            data: PagingData<Bot>,
        ): ExploreDataSet {
            val updatedList = dataSet.items.toMutableList()

            // New bot items are numbered after the ones already loaded
            val offset = dataSet.items.size
            // For example, with 3 items already loaded, a page of 2 bots gets indices 3 and 4.
            data.items.forEachIndexed { index, bot ->
                updatedList.add(ChatsListItem.BotItem(index + offset, bot))
            }

            return dataSet.copy(
                hasMore = data.hasMore,
                items = updatedList,
            )
        }
    }
}
