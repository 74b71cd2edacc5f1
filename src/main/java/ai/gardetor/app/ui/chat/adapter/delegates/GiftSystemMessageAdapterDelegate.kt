/*
 * Shows gift messages in the chat list by hosting Compose inside a view-binding row: the delegate
 * inflates a ComposeView once per row, and each bind replaces its content with a themed GiftView
 * built from the item's gift URL. GiftView loads that image through the image loader, sized to
 * part of the row width and pinned to the end edge.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.databinding.ItemComposableBinding
import ai.gardetor.app.ui.chat.model.ChatItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun giftSystemMessageAdapterDelegate(): AdapterDelegate<List<ChatItem>> =
    adapterDelegateViewBinding<ChatItem.GiftMessage, ChatItem, ItemComposableBinding>(
        viewBinding = { layoutInflater, root -> ItemComposableBinding.inflate(layoutInflater, root, false)
            .apply {
                // The composition is disposed only when the hosting lifecycle is destroyed, not
                // when the row detaches, so recycled rows keep their composition while scrolling.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }
    ) {
        bind {
            // Each bind calls setContent again, so a recycled row drops the previous item's gift
            // and shows the current one.
            binding.composeView.setContent {
                AppTheme {
                    GiftView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp, end = 10.dp),
                        url = item.chatMessage.giftUrl.orEmpty()
                    )
                }
            }
        }
    }

@Composable
fun GiftView(
    modifier: Modifier = Modifier,
    url: String
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // CenterEnd overrides the Box's TopStart alignment for this image. With a 400dp row minus
        // 10dp end padding, the image is 0.55 × 390 ≈ 214dp wide. Memory and disk caching let a
        // rebound row reuse an image that was already loaded.
        AsyncImage(
            modifier = Modifier
                .fillMaxWidth(0.55f)
                .align(Alignment.CenterEnd)
                ,
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = null,
        )
    }
}
