/*
 * Gives composables the current ExtendedColors from LocalExtendedColors, and the shared
 * ExtendedAppTypography.
 */
package ai.gardetor.app.base

import androidx.compose.runtime.Composable

object ExtendedTheme {

    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current

    val typography: ExtendedTypography
        @Composable
        get() = ExtendedAppTypography
}
