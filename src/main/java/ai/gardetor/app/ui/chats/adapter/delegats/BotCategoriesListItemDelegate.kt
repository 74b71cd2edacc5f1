/*
 * Builds the delegate for a row that shows bot categories as a nested horizontal list and forwards
 * each category tap to the given callback.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.databinding.ItemBotCategoriesListBinding
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.ui.SameSpaceItemDecoration
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.adapter.BotCategoriesAdapter
import ai.gardetor.app.utils.dpToPx
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun botCategoriesListItemDelegate(
    onBotCategoryClick: (BotCategory) -> Unit,
): AdapterDelegate<List<ChatsListItem>> = adapterDelegateViewBinding<ChatsListItem.BotCategoriesListItem, ChatsListItem, ItemBotCategoriesListBinding>(
    viewBinding = { layoutInflater, parent ->
        ItemBotCategoriesListBinding.inflate(
            layoutInflater, parent, false
        )
    }, on = { item, _, _ ->
        item is ChatsListItem.BotCategoriesListItem
    }) {
    // The layout manager and spacing decoration are set once when the view holder is created, not
    // in bind, so a recycled row does not gain an extra decoration on every rebind.
    binding.recyclerView.layoutManager =
        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
    // Passes a 10 dp spacing, converted to pixels for the screen density, to the decoration.
    binding.recyclerView.addItemDecoration(SameSpaceItemDecoration(dpToPx(10)))
    // Each bind creates a new BotCategoriesAdapter from the item's category list, so the inner
    // list is rebuilt whenever the row is rebound.
    bind {
        binding.recyclerView.adapter = BotCategoriesAdapter(
            dataSet = item.botCategoriesList, onBotCategoryClick = onBotCategoryClick
        )
    }
}
