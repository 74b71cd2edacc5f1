/*
 * Fills a lazy grid with the avatar picker's items in a fixed order: a full-width header slot,
 * then a full-width block with the gallery and generate cards above a centered section title, then
 * one square cell per entry of avatarIds. The class is itself the grid's content function.
 * LazyVerticalGrid calls invoke with its scope, and each item's composable body runs later, when
 * that item is laid out. Clicks are only forwarded. The two cards call onGalleryClick and
 * onGenerateClick, and an avatar cell calls onAvatarSelected with the string form of the value
 * built by buildResourceUri.
 */
package ai.gardetor.app.botcreation.ui.avatar

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.sectionTitle
import ai.gardetor.app.utils.buildResourceUri
import ai.gardetor.app.utils.forwardPainter
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

class AvatarSelectionGridContent(
    private val avatarIds: List<Int>,
    private val headerContent: @Composable () -> Unit,
    private val onGalleryClick: () -> Unit,
    private val onGenerateClick: () -> Unit,
    private val context: Context,
    private val onAvatarSelected: (String) -> Unit,
) : Function1<LazyGridScope, Unit> {

    override fun invoke(scope: LazyGridScope) {
        // maxLineSpan makes the header take a whole row whatever the column count, so nothing else
        // shares its row.
        scope.item(span = { GridItemSpan(maxLineSpan) }) {
            headerContent()
        }

        // This block also spans the whole row. Without the span it would take one cell and share
        // its row with the first avatars.
        scope.item(span = { GridItemSpan(maxLineSpan) }) {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both cards get weight 1f, so they split the row width evenly after their 8
                    // dp side padding. weight resolves only because this call sits inside Row.
                    AvatarSelectionCard(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f)
                            .clickable(onClick = onGalleryClick),
                        titleRes = R.string.avatar_selection_gallery_title,
                        iconRes = R.drawable.ic_gallery,
                    )

                    AvatarSelectionCard(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f)
                            .clickable(onClick = onGenerateClick),
                        titleRes = R.string.avatar_selection_generate_title,
                        iconRes = R.drawable.ic_magic_stick,
                    )
                }

                Text(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.avatar_selection_title),
                    color = MaterialTheme.colorScheme.secondary,
                    style = ExtendedTheme.typography.sectionTitle,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // There is one cell per id. With 3 columns and 7 ids, the avatars fill rows of 3, 3 and 1
        // below the two full-width items. An empty list leaves only those two items.
        scope.items(avatarIds.size) { index ->
            Surface(
                modifier = Modifier.aspectRatio(1.0f),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                // remember takes no key here, so the value is built once for this cell's slot and
                // reused across recompositions.
                val uri = remember {
                    context.buildResourceUri(avatarIds[index])
                }

                // The same value is the image model and, as text, the selection result, so
                // onAvatarSelected receives what identifies the image shown. The tinted
                // placeholder shows while the image loads.
                AsyncImage(
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .clickable { onAvatarSelected(uri.toString()) },
                    model = uri,
                    placeholder = forwardPainter(
                        painter = painterResource(R.drawable.ic_avatar_placeholder_big),
                        colorFilter = ColorFilter.tint(ExtendedTheme.colors.placeholderTint),
                    ),
                    contentDescription = null,
                )
            }
        }
    }
}
