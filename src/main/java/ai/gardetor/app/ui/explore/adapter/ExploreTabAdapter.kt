/*
 * Builds the explore tab's multi-type list from adapter delegates and registers only the row types
 * whose callback was supplied. The title and loader delegates are always added. Every other
 * delegate is added only when its callback is non-null, so callers pick features through the
 * constructor. List changes go through updateItems, which diffs against the current items. No
 * fallback delegate is set here, so items passed in should only be of types that a registered
 * delegate accepts.
 */
package ai.gardetor.app.ui.explore.adapter

import ai.gardetor.app.ui.chats.model.BotSortType
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.ui.chats.adapter.delegats.botCategoriesListItemDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.botCategoryItemDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.botItemDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.botsSortDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.experienceListItemDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.loaderDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.emptySearchItemDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.experienceItemDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.subscribeDelegate
import ai.gardetor.app.ui.chats.adapter.delegats.titleDelegate
import ai.gardetor.app.ui.chats.model.ChatsListItem
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class ExploreTabAdapter(
    onSubscribeClicked: (() -> Unit)? = null,
    onTitleActionClicked: (ChatsListItem.TitleItem) -> Unit = {},
    onBotCategoryClicked: ((BotCategory) -> Unit)? = null,
    onExperienceClick: ((Experience) -> Unit)? = null,
    onSortSpaceBotClicked: ((BotSortType) -> Unit)? = null,
    onEmptySearchActionClicked: (() -> Unit)? = null,
    spaceBotListener: ChatItemsListener? = null
) : ListDelegationAdapter<List<ChatsListItem>>() {

    // Callbacks for bot rows. The bot delegate is registered only when a listener is passed, and
    // then all three methods are wired to it.
    interface ChatItemsListener {
        fun openChat(item: ChatsListItem.BotItem)
        fun onDeleteClick(item: ChatsListItem.BotItem)
        fun onEditClick(item: ChatsListItem.BotItem)
    }

    init {
        // Delegates get view types in the order they are added. The manager picks the first
        // delegate whose type check accepts an item, so reordering these calls can change which
        // delegate wins when two accept the same item.
        onSubscribeClicked?.let { delegatesManager.addDelegate(subscribeDelegate(it)) }
        onSortSpaceBotClicked?.let { delegatesManager.addDelegate(botsSortDelegate(onSortSpaceBotClicked)) }
        spaceBotListener?.let {
            delegatesManager.addDelegate(
                botItemDelegate(
                    onClick = spaceBotListener::openChat,
                    onEditClick = spaceBotListener::onEditClick,
                    onDeleteClick = spaceBotListener::onDeleteClick,
                )
            )
        }
        // The horizontal category list and the single category rows share one click callback.
        if (onBotCategoryClicked != null) {
            delegatesManager.addDelegate(botCategoriesListItemDelegate(onBotCategoryClicked))
            delegatesManager.addDelegate(botCategoryItemDelegate(onBotCategoryClicked))
        }
        if (onEmptySearchActionClicked != null){
            delegatesManager.addDelegate(emptySearchItemDelegate(onEmptySearchActionClicked))
        }
        // Always registered, because onTitleActionClicked defaults to a no-op rather than null.
        delegatesManager.addDelegate(titleDelegate(onTitleActionClicked))
        // Experience lists and single experience rows are added together, both reporting through
        // the same callback.
        if (onExperienceClick != null) {
            delegatesManager.addDelegate(experienceListItemDelegate(onExperienceClick))
            delegatesManager.addDelegate(experienceItemDelegate(onExperienceClick))
        }
        // Takes no callback and is always present, so loader items always have a delegate.
        delegatesManager.addDelegate(loaderDelegate())

    }

    fun updateItems(newItems: List<ChatsListItem>) {
        // Compares identity, not equality, so passing the same list instance again, even after
        // changing it in place, dispatches nothing.
        if (items !== newItems) {
            val callback = ExploreTabDiffUtilCallback(
                oldItemsList = items ?: emptyList(),
                newItemsList = newItems
            )
            // Runs on the calling thread. This overload of calculateDiff also detects moves.
            val calculatedDiff = DiffUtil.calculateDiff(callback)
            // items must be replaced before dispatching, because the notify calls make
            // RecyclerView read from the new list.
            items = newItems
            calculatedDiff.dispatchUpdatesTo(this)
        }
    }
}
