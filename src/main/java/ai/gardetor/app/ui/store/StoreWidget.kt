/*
 * Renders a horizontally scrolling strip of store category chips, each with a small icon loaded
 * from the category's URL and its short title. StoreWidget lays the categories out in a LazyRow
 * and hands each StoreItem the same click callback, which the chip calls with its own category
 * when tapped. The icon is fetched asynchronously with memory and disk caching enabled.
 */
package ai.gardetor.app.ui.store

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.storeItemLabel
import ai.gardetor.app.domain.models.store.StoreCategory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

@Composable
fun StoreItem(item: StoreCategory, onItemClick: (StoreCategory) -> Unit = {}) {
    // Modifier order matters: the outer 5dp padding sits outside the background and click area,
    // and clip comes before clickable so the touch ripple stays inside the 20dp rounded corners.
    Row(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .background(
                MaterialTheme.colorScheme.secondaryContainer,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable { onItemClick(item) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val imgRequest = ImageRequest.Builder(LocalContext.current)
            .data(item.iconUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
        val painter = rememberAsyncImagePainter(imgRequest)
        // A null content description treats the icon as decorative, leaving the title text to
        // carry the meaning.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = item.shortTitle,
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = ExtendedTheme.typography.storeItemLabel
        )
    }
}

@Composable
fun StoreWidget(
    modifier: Modifier = Modifier,
    items: List<StoreCategory>,
    onItemClick: (StoreCategory) -> Unit = {}
) {
    // Combined with each chip's own 5dp outer padding, this puts 10dp between the row edge and the
    // first chip, and 10dp between neighbouring chips.
    val widgetContentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp)
    LazyRow(
        modifier = modifier.background(
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
        ),
        contentPadding = widgetContentPadding
    ) {
        // No key is supplied, so chips are identified by their position in the list rather than by
        // category.
        items(items.size) { index ->
            StoreItem(
                item = items[index],
                onItemClick = onItemClick
            )
        }
    }
}
