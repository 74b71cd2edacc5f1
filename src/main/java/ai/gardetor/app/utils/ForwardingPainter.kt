/*
 * Wraps a Painter so that a caller-supplied lambda does the drawing, while size comes from the
 * wrapped painter. Compose pushes alpha and color filter through applyAlpha and applyColorFilter,
 * and each real change rebuilds the cached ForwardingDrawInfo. onDraw passes that object to the
 * lambda, so the lambda must apply alpha and filter itself.
 */
package ai.gardetor.app.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class ForwardingPainter(
    private val painter: Painter,
    private var alpha: Float,
    private var colorFilter: ColorFilter?,
    private val onDraw: DrawScope.(info: ForwardingDrawInfo) -> Unit
) : Painter() {
    /**
     * Cached so that each draw reuses one object; it is rebuilt only when alpha or filter actually
     * differs.
     */
    private var drawInfo = createDrawInfo()

    private fun createDrawInfo() = ForwardingDrawInfo(
        painter = painter,
        alpha = alpha,
        colorFilter = colorFilter
    )

    /**
     * Returning true means Compose leaves alpha to onDraw. A value of 1 restores the stored alpha
     * to opaque.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        if (this.alpha != alpha) {
            this.alpha = alpha
            drawInfo = createDrawInfo()
        }
        return true
    }

    /**
     * A null filter clears the previous one.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        if (this.colorFilter != colorFilter) {
            this.colorFilter = colorFilter
            drawInfo = createDrawInfo()
        }
        return true
    }

    /**
     * Layout measures the wrapper exactly as it would measure the wrapped painter.
     */
    override val intrinsicSize: Size get() = painter.intrinsicSize

    override fun DrawScope.onDraw() = onDraw.invoke(this, drawInfo)
}
