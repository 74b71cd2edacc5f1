/*
 * Renders a row of three sort chips inside a list item by hosting Compose content in a
 * view-binding adapter delegate. The delegate inflates a layout holding a ComposeView, and each
 * bind redraws it from the bound item's current sort. A tap on any chip passes that chip's
 * BotSortType to the callback supplied when the delegate is built. The chip highlight comes only
 * from the bound item, so it changes once the caller re-binds the item with a new sort.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.bodyMedium
import ai.gardetor.app.databinding.ItemComposableBinding
import ai.gardetor.app.ui.chats.model.BotSortType
import ai.gardetor.app.ui.chats.model.ChatsListItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Handles only ChatsListItem.BotsSortItem entries in the list, so item inside bind is already
 * typed to that class.
 */
fun botsSortDelegate(
    onSortSpaceBotClicked: (BotSortType) -> Unit,
): AdapterDelegate<List<ChatsListItem>> = adapterDelegateViewBinding<ChatsListItem.BotsSortItem, ChatsListItem, ItemComposableBinding>(
    viewBinding = { layoutInflater, parent ->
        ItemComposableBinding.inflate(layoutInflater, parent, false).apply {
            // Keeps the composition alive while the view is detached or recycled and disposes it
            // only when the view tree's lifecycle is destroyed.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    },
    block = {
        this.bind {
            // Runs on every bind, replacing the content so a recycled view shows the newly bound
            // item's sort.
            this.binding.composeView.setContent {
                AppTheme {
                    BotsSortDelegateInternal(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp),
                        sort = item.sort,
                        onSort = onSortSpaceBotClicked,
                    )
                }
            }
        }
    }
)

@Composable
fun BotsSortDelegateInternal(
    modifier: Modifier = Modifier,
    sort: BotSortType,
    onSort: (BotSortType) -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The selected flag compares the bound sort with each chip's type, so for sort = TOP only
        // the second chip is highlighted; clicking an already selected chip still calls onSort.
        SortInternal(
            modifier = Modifier.padding(end = 16.dp),
            label = stringResource(R.string.bot_space_tab_smart_sort_trending),
            selected = sort == BotSortType.TRENDING,
            onClick = { onSort(BotSortType.TRENDING) }
        )

        SortInternal(
            modifier = Modifier.padding(end = 16.dp),
            label = stringResource(R.string.bot_space_tab_smart_sort_top),
            selected = sort == BotSortType.TOP,
            onClick = { onSort(BotSortType.TOP) }
        )

        SortInternal(
            modifier = Modifier.padding(end = 16.dp),
            label = stringResource(R.string.bot_space_tab_smart_sort_new),
            selected = sort == BotSortType.NEW,
            onClick = { onSort(BotSortType.NEW) }
        )
    }
}

@Composable
private fun SortInternal(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val colorScheme = MaterialTheme.colorScheme
    val extendedColor = ExtendedTheme.colors
    // A selected chip gets white text on the onPrimary background; an unselected one gets the
    // brand colour on the action background.
    val colors = remember(selected) { if (selected) Color.White else extendedColor.brand }
    val background = remember(selected) { if (selected) colorScheme.onPrimary else extendedColor.action }

    // The background is applied before padding, so the 16 by 8 dp padding lies inside the rounded
    // shape; clickable comes after padding, so it covers the area inside that padding.
    Text(
        modifier = modifier
            .background(color = background, shape = RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(onClick = onClick),
        text = label,
        color = colors,
        textAlign = TextAlign.Center,
        style = ExtendedTheme.typography.bodyMedium
    )
}

/**
 * Shows the dark theme with TRENDING selected; onSort keeps its empty default.
 */
@Preview
@Composable
private fun BotsSortDelegateInternalDarkPreview() {
    AppTheme(darkTheme = true) {
        BotsSortDelegateInternal(sort = BotSortType.TRENDING)
    }
}

/**
 * Same as the dark preview but with AppTheme's default theme setting.
 */
@Preview
@Composable
private fun BotsSortDelegateInternalLightPreview() {
    AppTheme {
        BotsSortDelegateInternal(sort = BotSortType.TRENDING)
    }
}
