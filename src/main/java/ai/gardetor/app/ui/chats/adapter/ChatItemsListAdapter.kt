/*
 * Feeds a RecyclerView with a mixed list of ChatsListItem rows by registering one adapter delegate
 * per row kind and routing each row action to the ChatItemsListener supplied by the host. Rows are
 * set in one step through updateItems, which swaps the whole list and redraws every row.
 */
package ai.gardetor.app.ui.chats.adapter

import ai.gardetor.app.ui.chats.adapter.delegats.chatItemDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.createBotDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.defaultBotItemDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.subscribeDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.titleDelegate
import ai.gardetor.app.ui.chats.model.ChatsListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class ChatItemsListAdapter(
    onSubscribeClicked: (() -> Unit)?,
    listener: ChatItemsListener,
) : ListDelegationAdapter<List<ChatsListItem>>() {

    init {
        // The subscribe delegate is registered only when a callback is given; without it, a
        // subscribe item in the list would find no matching delegate.
        if (onSubscribeClicked != null) delegatesManager.addDelegate(
            subscribeDelegate(onSubscribeClicked)
        )
        delegatesManager.addDelegate(
            createBotDelegate(
                onCreateBotClick = listener::createBot, onCreateBattleClick = listener::createBattle
            )
        )
        delegatesManager.addDelegate(
            titleDelegate()
        )
        // Each callback casts its argument to ChatItem, so these handlers expect only chat rows,
        // and any other item type would throw ClassCastException.
        delegatesManager.addDelegate(
            chatItemDelegate(
                onClick = { listener.openChat(it as ChatsListItem.ChatItem) },
                onEditClick = { listener.onEditClick(it as ChatsListItem.ChatItem) },
                onDeleteClick = { listener.onDeleteClick(it as ChatsListItem.ChatItem) },
            )
        )
        delegatesManager.addDelegate(
            defaultBotItemDelegate(
                onClick = listener::openCharacter,
            )
        )
    }

    /**
     * Replaces the list reference instead of diffing, so notifyDataSetChanged is needed to rebind
     * every visible row.
     */
    fun updateItems(items: List<ChatsListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Host-side callbacks, one per row action; the adapter keeps this implementation for its
     * lifetime and calls it straight from the delegates' click handlers.
     */
    interface ChatItemsListener {
        fun openChat(chatItem: ChatsListItem.ChatItem)
        fun createBot()
        fun createBattle()
        fun openCharacter(defaultBotItem: ChatsListItem.DefaultBotItem)
        fun onDeleteClick(chatItem: ChatsListItem.ChatItem)
        fun onEditClick(chatItem: ChatsListItem.ChatItem)
    }
}
