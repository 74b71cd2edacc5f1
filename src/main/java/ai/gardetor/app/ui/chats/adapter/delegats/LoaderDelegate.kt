/*
 * Builds an adapter delegate for ChatsListItem.LoadingItem that, on each bind, makes the loader
 * row fill its parent's height when the item is tall and wrap its content otherwise.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.databinding.ItemLoadBinding
import ai.gardetor.app.ui.chats.model.ChatsListItem
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun loaderDelegate(): AdapterDelegate<List<ChatsListItem>> =
    adapterDelegateViewBinding<ChatsListItem.LoadingItem, ChatsListItem, ItemLoadBinding>(
        { layoutInflater, root ->
            ItemLoadBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            val layoutParams = binding.root.layoutParams
            // Both branches assign a height on each bind, since a recycled holder keeps the
            // previous item's height.
            layoutParams.height = if (item.isTall) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.root.layoutParams = layoutParams
        }
    }
