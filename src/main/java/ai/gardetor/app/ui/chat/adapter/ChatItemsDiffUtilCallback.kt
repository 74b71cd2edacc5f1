package ai.gardetor.app.ui.chat.adapter

import ai.gardetor.app.ui.chat.model.ChatItem
import androidx.recyclerview.widget.DiffUtil

/**
 * Implements methods inside of [DiffUtil.Callback] to check
 * if the old and new item IDs of items are the same or not.
 *
 * @param oldChatItemsList data source of the list we want to replace.
 * @param newChatItemsList items that we want to show when diffUtil finishes its calculation.
 */
class ChatItemsDiffUtilCallback(
    private val oldChatItemsList: List<*>,
    private val newChatItemsList: List<*>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int { return newChatItemsList.size }

    override fun getOldListSize(): Int { return oldChatItemsList.size }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both the runtime class and the id must match; items of different types sharing an id are
        // treated as distinct. Null entries throw, and every item must be a ChatItem.
        return oldChatItemsList[oldItemPosition]!!::class.java == newChatItemsList[newItemPosition]!!::class.java &&
                (oldChatItemsList[oldItemPosition] as ChatItem).id == (newChatItemsList[newItemPosition] as ChatItem).id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on equals, so data-class items compare field by field.
        return oldChatItemsList[oldItemPosition] == newChatItemsList[newItemPosition]
    }

    /**
     * No payload is supplied, so changed items are rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = null
}
