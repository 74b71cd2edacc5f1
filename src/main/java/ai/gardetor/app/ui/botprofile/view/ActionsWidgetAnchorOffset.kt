package ai.gardetor.app.ui.botprofile.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

// Stores the root position of the bottom-right corner of the laid out element.
internal fun trackAnchorOffset(anchor: MutableState<Offset>): (LayoutCoordinates) -> Unit = {
    anchor.value = it.localToRoot(Offset(it.size.width.toFloat(), it.size.height.toFloat()))
}
