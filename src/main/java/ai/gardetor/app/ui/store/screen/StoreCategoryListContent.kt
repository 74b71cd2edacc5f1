/*
 * Adds one clickable card per store category to a lazy list, showing the category's icon and short
 * title. The class is itself a (LazyListScope) -> Unit, so an instance can be passed directly as a
 * lazy list's content block. Whether a card is highlighted depends on the selectedId passed in
 * when the instance is built. A click reports the choice in two ways: it first writes the id into
 * selectedState, then emits it on flow from a coroutine in scope.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.labelMedium
import ai.gardetor.app.domain.models.store.StoreCategory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * categories is read by index for each lazy item. selectedId is fixed for the life of this
 * instance, while selectedState and flow are the outputs written on each click.
 */
internal class StoreCategoryListContent(
    private val categories: List<StoreCategory>,
    private val selectedId: Int?,
    private val selectedState: MutableIntState,
    private val scope: CoroutineScope,
    private val flow: MutableSharedFlow<Int>
) : (LazyListScope) -> Unit {
    /**
     * items(categories.size) makes one lazy item per category, and idx runs from 0 to size - 1. An
     * empty list adds no items.
     */
    override fun invoke(listScope: LazyListScope) = listScope.items(categories.size) { idx ->
        // Current item and details
        val item = categories[idx]
        val itemId = item.id
        // The border reads selectedId, which is captured at construction, and not selectedState. A
        // click therefore changes the outline only once the list is built again with the new id.
        val isSelectedCurrentItem = selectedId == itemId
        // Create Item
        Column(
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .background(
                    MaterialTheme.colorScheme.secondaryContainer,
                    shape = RoundedCornerShape(20.dp)
                )
                .border(
                    2.dp,
                    if (isSelectedCurrentItem) {
                        // For the selected card, the 2.dp border is drawn in the primary colour,
                        // which gives it a visible outline.
                        MaterialTheme.colorScheme.primary
                    } else {
                        // Unselected cards get a border in the same colour as their background, so
                        // the border blends in and no outline shows.
                        MaterialTheme.colorScheme.secondaryContainer
                    },
                    shape = RoundedCornerShape(20.dp)
                )
                .clip(shape = RoundedCornerShape(20.dp))
                .clickable {
                    // Update selected category
                    selectedState.intValue = itemId
                    // Publish the selected category
                    scope.launch {
                        // emit is a suspending call, and the clickable callback cannot suspend, so
                        // the emit runs in a coroutine launched in scope. The state write just
                        // above happens at once, before this emit.
                        flow.emit(itemId)
                    }
                }
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Current image
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.iconUrl)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            // Current label
            Text(
                text = item.shortTitle,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = ExtendedTheme.typography.labelMedium,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}
