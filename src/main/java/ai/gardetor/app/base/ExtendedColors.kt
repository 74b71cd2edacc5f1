/*
 * Holds the colors and gradient brushes that Material3's scheme lacks. AppTheme builds one
 * instance per mode, and @Immutable lets Compose skip recomposing readers while the instance is
 * unchanged.
 */
package ai.gardetor.app.base

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Immutable
data class ExtendedColors(
    val brand: Color,
    val hint: Color,
    val highlight: Color,
    val action: Color,
    val actionBackground: Color,
    val almostTransparentBackground: Color,
    val placeholderTint: Color,
    val error: Color,
    val horizontalGradient: Brush,
    val verticalGradient: Brush
)
