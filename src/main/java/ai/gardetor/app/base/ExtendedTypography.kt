/*
 * Bundles seventeen text styles in regular, title and bold families into one value, which
 * ExtendedAppTypography fills in.
 */
package ai.gardetor.app.base

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class ExtendedTypography(
    val regularXXLarge: TextStyle,
    val regularXLarge: TextStyle,
    val regularLarge: TextStyle,
    val regularNormal: TextStyle,
    val regularSmall: TextStyle,
    val regularXSmall: TextStyle,
    val regularXXSmall: TextStyle,
    val titleXXLarge: TextStyle,
    val titleXLarge: TextStyle,
    val titleLarge: TextStyle,
    val titleNormal: TextStyle,
    val titleSmall: TextStyle,
    val titleXSmall: TextStyle,
    val titleXXSmall: TextStyle,
    val titleXXXSmall: TextStyle,
    val boldXXLarge: TextStyle,
    val boldNormal: TextStyle
)
