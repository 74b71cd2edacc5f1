/*
 * Holds the painter, alpha and color filter that ForwardingPainter hands to its draw callback.
 */
package ai.gardetor.app.utils

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

data class ForwardingDrawInfo(
    val painter: Painter,
    val alpha: Float,
    val colorFilter: ColorFilter?
)
