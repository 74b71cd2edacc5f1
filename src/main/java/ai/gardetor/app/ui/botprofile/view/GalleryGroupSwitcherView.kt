/*
 * Draws a two-option switcher between the PRIVATE and SHARED gallery groups, with a white
 * highlight that slides under the selected option. After layout, the container's inner size is
 * stored in remembered state. That size sets the highlight's width and height and the target of
 * its animated offset. Taps only call onSelect, so the caller must pass the new selectedGroup back
 * before the highlight moves.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.label
import ai.gardetor.app.base.secondaryText
import ai.gardetor.app.ui.botprofile.model.GalleryGroup
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
fun GalleryGroupSwitcherView(
    selectedGroup: GalleryGroup,
    onSelect: (group: GalleryGroup) -> Unit
) {
    // Starts at IntSize.Zero, so the highlight is 0 by 0 dp until onGloballyPositioned stores the
    // measured size and triggers recomposition.
    val boxSizeState = remember { mutableStateOf(IntSize.Zero) }
    // onGloballyPositioned comes after padding(3.dp), so it reports the size inside the padding.
    // At density 1, a 306 px wide box gives 300 px, which makes each cell 150 dp.
    Box(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(12.dp))
            .padding(3.dp)
            .onGloballyPositioned { boxSizeState.value = it.size },
        contentAlignment = Alignment.TopStart
    ) {
        val density = LocalDensity.current
        // Each option takes half of the measured switcher width
        val cellWidth = with(density) { (boxSizeState.value.width / 2).toDp() }
        // The highlight uses the full inner height.
        val cellHeight = with(density) { boxSizeState.value.height.toDp() }
        // True when Community is selected. The Community label's color and the highlight offset
        // depend on it.
        val isCommunitySelected = selectedGroup == GalleryGroup.SHARED
        // The target is cellWidth for SHARED and 0 dp for PRIVATE. With 150 dp cells, picking
        // Community animates the offset from 0 to 150 dp, onto the right half.
        val selectorOffset = animateDpAsState(if (isCommunitySelected) cellWidth else 0.dp, label = "")

        // Drawn before the Row, so the labels paint on top of the highlight.
        Spacer(
            Modifier
                .size(cellWidth, cellHeight)
                .offset(selectorOffset.value, 0.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
        )
        // The weighted children make the Row take the full width and split it evenly, which
        // matches cellWidth so each label lines up with the highlight.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable {
                        // Tapping the option that is already selected still calls onSelect with
                        // the same group.
                        onSelect(GalleryGroup.PRIVATE)
                    }
                    .padding(10.dp),
                text = "My",
                style = ExtendedTheme.typography.label,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable {
                        onSelect(GalleryGroup.SHARED)
                    }
                    .padding(10.dp),
                text = "Community",
                style = ExtendedTheme.typography.label,
                color = if (isCommunitySelected)
                    MaterialTheme.colorScheme.onPrimary
                else
                    ExtendedTheme.colors.secondaryText,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Previews the PRIVATE state with a no-op callback.
 */
@Preview(showBackground = false)
@Composable
fun GalleryGroupSwitcherViewPreview() {
    GalleryGroupSwitcherView(GalleryGroup.PRIVATE, onSelect = { })
}
