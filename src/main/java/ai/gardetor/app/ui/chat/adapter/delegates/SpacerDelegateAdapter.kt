/*
 * Supplies a RecyclerView delegate for ChatItem.Spacer rows. It hosts Compose inside a
 * view-binding layout and draws an empty 200dp block, which puts blank space in the chat list.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.databinding.ItemComposableBinding
import ai.gardetor.app.ui.chat.model.ChatItem
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun spacerDelegateAdapter(): AdapterDelegate<List<ChatItem>> =
    adapterDelegateViewBinding<ChatItem.Spacer, ChatItem, ItemComposableBinding>(
        { layoutInflater, root ->
            ItemComposableBinding.inflate(layoutInflater, root, false).apply {
                // The composition survives detach and reattach as rows scroll. It is torn down
                // only when the view tree's lifecycle is destroyed.
                composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
            }
        },
    ) {
        bind {
            // Each bind replaces the content. The spacer reads nothing from the item, so every
            // Spacer row looks the same.
            binding.composeView.setContent {
                Spacer(Modifier.height(200.dp))
            }
        }
    }
