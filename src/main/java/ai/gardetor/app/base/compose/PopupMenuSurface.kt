/*
 * Draws a popup menu card: a fixed-width, rounded, shadowed Surface holding a Column of
 * caller-supplied items. Callers build it with a width and content, then call it like a composable
 * function.
 */
package ai.gardetor.app.base.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class PopupMenuSurface(
    private val width: Dp,
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        // Zero tonal elevation leaves the surface color untinted, so depth comes only from the
        // 4.dp shadow, with no border.
        Surface(
            modifier = Modifier.width(width),
            shape = RoundedCornerShape(12.dp),
            shadowElevation = 4.dp,
            tonalElevation = 0.dp,
            border = null
        ) {
            // The caller's lambda runs in this Column's scope, so items stack from the top,
            // aligned to the start.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
        }
    }
}
