/*
 * Shows the chat list's empty-search state as Compose UI hosted inside a RecyclerView row.
 * emptySearchItemDelegate matches ChatsListItem.EmptySearchItem, inflates a ComposeView binding
 * stretched to the parent's height, and on each bind draws EmptySearchView inside AppTheme.
 * EmptySearchView stacks an illustration, a title and a button, and passes button taps to the
 * callback given to the delegate.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.bodyLarge
import ai.gardetor.app.databinding.ItemComposableBinding
import ai.gardetor.app.ui.chats.model.ChatsListItem
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Uses the default no-op click handler, so the preview button does nothing.
 */
@Preview
@Composable
private fun EmptySearchViewPreview() {
    AppTheme {
        EmptySearchView(modifier = Modifier)
    }
}

@Composable
private fun EmptySearchView(modifier: Modifier = Modifier, onActionClicked: () -> Unit = {}) {
    // The Column's own Modifier.align(Center) overrides this TopStart content alignment, so the
    // content sits centered in the box.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Each child sets Alignment.CenterHorizontally itself, which overrides the Start alignment
        // given here.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null contentDescription makes accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_search),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 20.dp)
            )
            Text(
                stringResource(id = R.string.bot_space_tab_empty_search_title),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 20.dp),
                color = MaterialTheme.colorScheme.secondary,
                textAlign = TextAlign.Center,
                style = ExtendedTheme.typography.bodyLarge
            )
            Button(
                onClick = { onActionClicked() },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ExtendedTheme.colors.action,
                    disabledContainerColor = ExtendedTheme.colors.action.copy(alpha = 0.09f)
                )
            ) {
                EmptySearchButtonContent()
            }
        }
    }
}

/**
 * Label of the empty-search button, which leads to creating a character.
 */
@Composable
private fun EmptySearchButtonContent() {
    Text(text = stringResource(id = R.string.chats_create_digital_human))
}

/**
 * With the default empty lambda, tapping the button has no effect unless the caller supplies a
 * handler.
 */
fun emptySearchItemDelegate(onActionClicked: () -> Unit = {}): AdapterDelegate<List<ChatsListItem>> {

    return adapterDelegateViewBinding<ChatsListItem.EmptySearchItem, ChatsListItem, ItemComposableBinding>(
        viewBinding = { layoutInflater, root ->
            ItemComposableBinding.inflate(layoutInflater, root, false).apply {
                with(composeView) {
                    // Because the binding is inflated with a parent, the view already has layout
                    // params, so they can be changed in place.
                    val layoutParams = layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning the params back makes the view request a new layout with the
                    // MATCH_PARENT height.
                    this.layoutParams = layoutParams
                    // The composition lives until the view tree's lifecycle is destroyed, not just
                    // until the row detaches, so recycled rows keep it.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                }
            }
        }
    ) {
        bind {
            // Runs on every bind and replaces the previous content with a fresh EmptySearchView.
            binding.composeView.setContent {
                AppTheme {
                    // fillMaxSize matches the MATCH_PARENT row height, so the centered column
                    // lands in the middle of the whole row.
                    EmptySearchView(modifier = Modifier.fillMaxSize(), onActionClicked)
                }
            }
        }
    }
}
