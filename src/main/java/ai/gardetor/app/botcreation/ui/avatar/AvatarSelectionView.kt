/*
 * Lays out the avatar picker screen as a three-column lazy grid and supplies the outlined card
 * used for its gallery and generate options. AvatarSelectionView joins two default avatar id lists
 * and reads the Android context during composition. It hands both, with the callbacks, to
 * AvatarSelectionGridContent, which defines the grid's items. Callbacks left unset default to
 * shared no-op objects, and two previews render the screen in light and dark themes.
 */
package ai.gardetor.app.botcreation.ui.avatar

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.cardTitle
import ai.gardetor.app.botcreation.DefaultAvatarsProvider
import ai.gardetor.botcreation.DefaultAvatarListProvider
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Renders with AppTheme's default arguments and every callback doing nothing. The header stays at
 * its empty default.
 */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun AvatarSelectionViewLightPreview() {
    AppTheme {
        AvatarSelectionView(
            onAvatarSelected = {},
            onGalleryClick = {},
            onGenerateClick = {},
        )
    }
}

/**
 * Same as the light preview except that darkTheme is forced to true, so the dark color scheme can
 * be checked.
 */
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AvatarSelectionViewDarkPreview() {
    AppTheme(darkTheme = true) {
        AvatarSelectionView(
            onAvatarSelected = {},
            onGalleryClick = {},
            onGenerateClick = {},
        )
    }
}

/**
 * The avatar grid: the header, the gallery and text-to-image cards, then the predefined avatars.
 */
@Composable
fun AvatarSelectionView(
    header: @Composable () -> Unit = {},
    onGalleryClick: () -> Unit = AvatarSelectionViewGalleryClickNoOp,
    onGenerateClick: () -> Unit = AvatarSelectionViewGenerateClickNoOp,
    onAvatarSelected: (String) -> Unit = AvatarSelectionViewAvatarSelectedNoOp,
) {
    // invoke on the grid content is not composable and cannot read LocalContext, so the context is
    // taken here and passed in as a plain value.
    val context = LocalContext.current
    // Ids from DefaultAvatarListProvider come first in the grid, then those from
    // DefaultAvatarsProvider. With no remember key, the joined list is built once and kept while
    // this call stays in composition.
    val avatars = remember { DefaultAvatarListProvider.avatars + DefaultAvatarsProvider.avatarResIds }
    // Fixed(3) gives three equal columns whatever the screen width. The full-row spans in the grid
    // content count against these three.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        content = AvatarSelectionGridContent(avatars, header, onGalleryClick, onGenerateClick, context, onAvatarSelected),
    )
}

/**
 * Draws one option card: a tinted 40 dp icon over a centered title, both in the primary color on
 * the secondary container background. The caller's modifier supplies weight, padding and click
 * handling, so the card reacts to nothing by itself.
 */
@Composable
fun AvatarSelectionCard(
    modifier: Modifier,
    titleRes: Int,
    iconRes: Int,
) {
    OutlinedCard(
        modifier = modifier,
        shape = RoundedCornerShape(30.dp),
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outline
        ),
    ) {
        // The background is set on the inner column, so it fills the card's content area inside
        // the 1 dp outline border.
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.secondaryContainer),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Image(
                painter = painterResource(iconRes),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(40.dp),
                colorFilter = ColorFilter.tint(
                    color = MaterialTheme.colorScheme.primary,
                ),
                contentDescription = null,
            )

            Text(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(titleRes),
                color = MaterialTheme.colorScheme.primary,
                style = ExtendedTheme.typography.cardTitle,
                textAlign = TextAlign.Center,
            )
        }
    }
}
