/*
 * Wraps a painter, alpha, color filter and draw callback in a ForwardingPainter.
 */
package ai.gardetor.app.utils

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

fun forwardPainter(
    painter: Painter,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    onDraw: (DrawScope, ForwardingDrawInfo) -> Unit = DefaultOnDraw
): Painter = ForwardingPainter(
    painter,
    alpha,
    colorFilter,
    onDraw
)

/**
 * The default callback draws the wrapped painter over the whole draw area with the given alpha and
 * filter.
 */
val DefaultOnDraw: (DrawScope, ForwardingDrawInfo) -> Unit = { drawScope, info ->
    with(info.painter) {
        drawScope.draw(
            drawScope.size,
            info.alpha,
            info.colorFilter
        )
    }
}
