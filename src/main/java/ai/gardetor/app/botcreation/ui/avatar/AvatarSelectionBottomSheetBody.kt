/*
 * Renders the body of the avatar selection bottom sheet as a three-column lazy grid whose cells
 * come from AvatarSelectionGridContent. The class only holds the gallery, generate and
 * avatar-selected callbacks and passes them unchanged, with the current Android context, to that
 * grid content, so the owner decides what each tap does.
 */
package ai.gardetor.app.botcreation.ui.avatar

import ai.gardetor.app.botcreation.DefaultAvatarsProvider
import ai.gardetor.botcreation.DefaultAvatarListProvider
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

internal class AvatarSelectionBottomSheetBody(
    private val onGalleryClick: () -> Unit,
    private val onGenerateClick: () -> Unit,
    private val onAvatarSelected: (String) -> Unit,
) {
    @Composable
    fun renderContent(contentPaddings: PaddingValues) {
        // The caller's paddings are applied before the fixed 12 dp horizontal and 4 dp vertical
        // insets, so the two add up: a 16 dp start padding gives a 28 dp start inset.
        LazyVerticalGrid(
            modifier = Modifier
                .padding(contentPaddings)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            columns = GridCells.Fixed(3),
            reverseLayout = false,
            content = AvatarSelectionGridContent(
                avatarIds = remember {
                    // Both avatar sets are merged once per composition and shown in random order
                    buildList {
                        // remember has no keys, so the shuffled order holds across recompositions
                        // and is drawn again only when this body re-enters composition; entries
                        // found in both sources are kept twice.
                        addAll(DefaultAvatarListProvider.avatars)
                        addAll(DefaultAvatarsProvider.avatarResIds)
                    }.shuffled()
                },
                headerContent = {},
                onGalleryClick = onGalleryClick,
                onGenerateClick = onGenerateClick,
                context = LocalContext.current,
                onAvatarSelected = onAvatarSelected,
            ),
        )
    }
}
