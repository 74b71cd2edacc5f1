/*
 * Draws the header of the bot profile gallery: a title and, only when the view state has a gallery
 * group, a two-option switcher between private and shared pictures. The switcher Box saves its
 * measured size in remembered state. That size sets a white highlight half as wide as the box,
 * which slides under the selected option. Taps only report the choice to the view model. The
 * highlight moves only when a view state with a different group is passed in.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.primaryText
import ai.gardetor.app.base.textStyle
import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.botprofile.model.BotProfileViewState
import ai.gardetor.app.ui.botprofile.model.GalleryGroup
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Holds one view state snapshot and reads the selected group from it, so a new instance with
 * updated state is needed for the switcher to change on screen.
 */
internal class BotProfileItemContent(
    private val viewState: BotProfileViewState,
    private val model: BotProfileViewModel,
) {

    @Composable
    fun buildItemContent(item: LazyGridItemScope) {
        Text(
            text = stringResource(R.string.bot_profile_photo_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.Start,
            style = ExtendedTheme.typography.textStyle
        )

        // Gallery switcher is shown only when a gallery group is set
        viewState.galleryGroup ?: return
        Spacer(modifier = Modifier.height(16.dp))

        val galleryGroup = viewState.galleryGroup
        // Starts at zero, so on the first frame the highlight has no width or height. Once
        // onGloballyPositioned stores the real size, the state change recomposes with the correct
        // dimensions.
        val size = remember { mutableStateOf(IntSize.Zero) }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    shape = RoundedCornerShape(12.dp),
                )
                .padding(3.dp)
                .onGloballyPositioned { size.value = it.size },
            contentAlignment = Alignment.TopStart,
        ) {
            // onGloballyPositioned comes after the 3 dp padding, so the stored size is the inner
            // area the children share, not the outer box.
            val density = LocalDensity.current
            // Half the inner width in pixels, converted to dp. For example, 600 px at density 2
            // gives 300 px, which is 150 dp. Integer division drops the odd pixel, so 601 px also
            // gives 300 px.
            val width = with(density) {
                (size.value.width / 2).toDp()
            }

            val height = with(density) {
                size.value.height.toDp()
            }

            // PRIVATE puts the highlight at the left edge. Any other group animates it to the
            // start of the right half, so the move between options is animated rather than
            // instant.
            val xOffset by animateDpAsState(
                targetValue = if (galleryGroup == GalleryGroup.PRIVATE) 0.dp else width,
                label = "",
            )

            // Declared before the Row, so the Box stacks it underneath the labels as a sliding
            // background that covers exactly one half.
            Spacer(
                modifier = Modifier
                    .size(width, height)
                    .offset(xOffset, 0.dp)
                    .background(Color.White, RoundedCornerShape(10.dp))
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both labels have weight 1f, so each takes half the row, matching the highlight's
                // half width and its offset. The clip comes before clickable so the press ripple
                // keeps the rounded shape.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { model.onGalleryGroupClicked(GalleryGroup.PRIVATE) }
                        .padding(10.dp),
                    text = "My",
                    color = if (galleryGroup == GalleryGroup.PRIVATE) {
                        // The selected label switches to onPrimary so it contrasts with the white
                        // highlight behind it.
                        MaterialTheme.colorScheme.onPrimary
                    } else {
                        ExtendedTheme.colors.primaryText
                    },
                    textAlign = TextAlign.Center,
                    style = ExtendedTheme.typography.textStyle
                )
                // Mirrors the private label. It is highlighted only when the group is SHARED, so a
                // group that is neither value leaves both labels in the plain colour.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { model.onGalleryGroupClicked(GalleryGroup.SHARED) }
                        .padding(10.dp),
                    text = "Community",
                    color =
                        if (galleryGroup == GalleryGroup.SHARED) {
                            MaterialTheme.colorScheme.onPrimary
                        } else {
                            ExtendedTheme.colors.primaryText
                        },
                    textAlign = TextAlign.Center,
                    style = ExtendedTheme.typography.textStyle
                )
            }
        }
        // Added only when the switcher is shown, because the early return above skips everything
        // after the title.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
