/*
 * Compares two ChatsListItem lists for DiffUtil. Two rows count as the same row when their class
 * and viewType match, and as unchanged when they are equal. For example, two unequal items of the
 * same class and viewType count as the same row, so DiffUtil can report a change instead of a
 * removal and an insert.
 */
package ai.gardetor.app.ui.explore.adapter

import ai.gardetor.app.ui.chats.model.ChatsListItem
import androidx.recyclerview.widget.DiffUtil

class ExploreTabDiffUtilCallback(
    val oldItemsList: List<ChatsListItem>,
    val newItemsList: List<ChatsListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItemsList.size
    }

    override fun getNewListSize(): Int {
        return newItemsList.size
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Identity ignores item content entirely, so any two items of the same class and viewType
        // are treated as the same row.
        return oldItemsList[oldItemPosition].javaClass == newItemsList[newItemPosition].javaClass &&
                oldItemsList[oldItemPosition].viewType == newItemsList[newItemPosition].viewType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItemsList[oldItemPosition] == newItemsList[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // For changed rows, onBindViewHolder receives the whole new item in its payload list.
        return newItemsList[newItemPosition]
    }
}
