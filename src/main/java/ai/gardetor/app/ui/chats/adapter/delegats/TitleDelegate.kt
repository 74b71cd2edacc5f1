/*
 * Shows a title row of the chats list in a RecyclerView by hosting Jetpack Compose content inside
 * a view-binding adapter delegate. titleDelegate inflates an ItemComposableBinding for each new
 * view holder and, on every bind, sets the ComposeView content to HeaderItemView for the bound
 * TitleItem. HeaderItemView draws one label on the left and an optional clickable action on the
 * right, passing action clicks back to the callback given to titleDelegate. Two previews render
 * the same row in dark and light themes.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.actionStyle
import ai.gardetor.app.base.bodyStyle
import ai.gardetor.app.databinding.ItemComposableBinding
import ai.gardetor.app.ui.chats.model.ChatsListItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun titleDelegate(onActionClicked: (ChatsListItem.TitleItem) -> Unit = {}): AdapterDelegate<List<ChatsListItem>> =
    adapterDelegateViewBinding<ChatsListItem.TitleItem, ChatsListItem, ItemComposableBinding>(
        { layoutInflater, root ->
            ItemComposableBinding.inflate(layoutInflater, root, false).apply {
                // Disposing only when the view tree's lifecycle is destroyed keeps the composition
                // alive while a recycled row is detached and reattached, instead of tearing it
                // down each time it scrolls away.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }
    ) {
        bind {
            // setContent runs on each bind, so the row's content is replaced with whatever item is
            // currently bound to this holder.
            binding.composeView.setContent {
                AppTheme {
                    HeaderItemView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 8.dp),
                        item = item,
                        onItemClicked = onActionClicked
                    )
                }
            }
        }
    }

@Composable
private fun HeaderItemView(
    modifier: Modifier = Modifier,
    item: ChatsListItem.TitleItem,
    onItemClicked: (ChatsListItem.TitleItem) -> Unit = {}
) {
    // The resource id takes priority over the raw text; for example, TitleItem(titleResId =
    // R.string.unknown_title, title = "x") shows the resource string, and title is used only when
    // titleResId is null.
    val title = item.titleResId?.let { stringResource(it) } ?: item.title
    val subTitle = item.subTitleResId?.let { stringResource(it) }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The subtitle appears only when no title resolves, so the two never show together; with
        // neither present, the left side stays empty.
        when {
            title != null -> Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = ExtendedTheme.typography.bodyStyle
            )

            subTitle != null -> Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = subTitle,
                color = MaterialTheme.colorScheme.secondary,
                style = ExtendedTheme.typography.bodyStyle
            )
            else -> {}
        }
        // The action is a string resource id; when it is null, no action text is drawn and
        // onItemClicked can never fire.
        item.action?.let {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // The whole item is passed so the caller can tell which title row's action
                        // was tapped.
                        onItemClicked(item)
                    },
                text = stringResource(it),
                color = MaterialTheme.colorScheme.primary,
                style = ExtendedTheme.typography.actionStyle
            )
        }
    }
}

@Preview
@Composable
private fun HeaderItemViewDarkPreview() {
    // Uses the same sample item as the light preview, so the two previews differ only in theme.
    AppTheme(darkTheme = true) {
        HeaderItemView(
            item = ChatsListItem.TitleItem(titleResId = R.string.unknown_title, action = R.string.action_settings)
        )
    }
}

@Preview
@Composable
private fun HeaderItemViewLightPreview() {
    AppTheme {
        HeaderItemView(
            item = ChatsListItem.TitleItem(titleResId = R.string.unknown_title, action = R.string.action_settings)
        )
    }
}
