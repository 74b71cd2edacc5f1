/*
 * Renders one paged gallery picture as a square thumbnail with rounded corners inside a lazy grid
 * cell. Each invoke looks up the item at the index, builds a cached 256 by 256 image request that
 * is blurred when the item says so, and sends taps to the view model along with the items loaded
 * so far.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.botprofile.model.BotProfilePicture
import ai.gardetor.app.utils.BlurTransformation
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

internal class BotProfileGalleryItems(
    private val items: LazyPagingItems<BotProfilePicture>,
    private val model: BotProfileViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Indexing into LazyPagingItems also tells the paging library which position is on screen,
        // so it may start loading nearby pages.
        val item = items[index]

        // Null means a placeholder whose page has not loaded yet, so the cell draws nothing until
        // the item arrives.
        item ?: return
        val context = LocalContext.current

        // The blur choice is remembered for this composition slot and recomputed when
        // isBlurred changes for the same slot.
        val transformations = remember(item.isBlurred, context) {
            if (item.isBlurred) {
                listOf(BlurTransformation(context, 15f, 8f))
            } else {
                emptyList()
            }
        }
        // Memory and disk caching are both enabled, and the fixed 256 by 256 size keeps the
        // decoded thumbnail small.
        val imageRequest = ImageRequest.Builder(context)
            .data(item.picturesSet.picture?.url)
            .transformations(transformations)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .size(256, 256)
            .build()
        Image(
            painter = rememberAsyncImagePainter(imageRequest),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
                .clickable {
                    // Passes the index, the item and the pager's current snapshot, in which
                    // positions not yet loaded appear as null entries.
                    model.onPictureClicked(index, item, items.itemSnapshotList)
                }
        )
    }

}
