/*
 * Defines the app's Compose theme: fixed brand colors, a Material3 color scheme for light and dark
 * mode, and extra colors that Material3 lacks. AppTheme picks both color sets from darkTheme. It
 * publishes the extra set through LocalExtendedColors and wraps the content in MaterialTheme.
 * Composables read the extra set via ExtendedTheme.colors, and the Material set via
 * MaterialTheme.colorScheme, as brandSwitchColors does.
 */
package ai.gardetor.app.base

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Fixed ARGB palette; the leading 0xFF makes each color fully opaque.
 */
val brandColor = Color(0xFF5A34F0)
val darkPrimaryColor = Color(0xFF9C85F6)
val gradientEndColor = Color(0xFF8E37F1)
val lightSurfaceColor = Color(0xFFC139F1)
val lightPrimaryColor = Color(0xFFF8F8FD)
val actionColor = Color(0xFFEEECFC)
val lightContainerColor = Color(0xFFE9E8EF)
val actionBackgroundColor = Color(0xFFF6F6FB)
val outlineColor = Color(0xFFD9D6E5)
val hintColor = Color(0xFFADACC5)
val placeholderTintColor = Color(0xFF8A88AC)
val lightHintColor = Color(0xFF5A5976)

val onBrandColor = Color(0xFF292841)
val darkActionBackgroundColor = Color(0xFF212034)
val darkActionColor = Color(0xFF191827)
val darkSurfaceColor = Color(0xFF10101A)

val errorColor = Color(0xFFFD5862)
val highlightColor = Color(0xFFFAFF02)

/**
 * The default holds only Unspecified colors, so code reading this outside AppTheme gets no real
 * colors. Because the local is static, a new provided value recomposes the whole subtree under the
 * provider instead of tracking individual readers.
 */
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        brand = Color.Unspecified,
        hint = Color.Unspecified,
        highlight = Color.Unspecified,
        action = Color.Unspecified,
        actionBackground = Color.Unspecified,
        almostTransparentBackground = Color.Unspecified,
        placeholderTint = Color.Unspecified,
        error = Color.Unspecified,
        horizontalGradient = Brush.horizontalGradient(
            listOf(
                Color.Unspecified,
                Color.Unspecified
            )
        ),
        verticalGradient = Brush.verticalGradient(
            listOf(
                Color.Unspecified,
                Color.Unspecified
            )
        )
    )
}

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The two branches differ only in hint, action, actionBackground and placeholderTint. The
    // gradients and almostTransparentBackground are the same in both; the latter is always the
    // light actionBackgroundColor at 10% alpha.
    val extendedColors = when (darkTheme) {
        false -> ExtendedColors(
            brand = brandColor,
            hint = hintColor,
            highlight = highlightColor,
            action = actionColor,
            actionBackground = actionBackgroundColor,
            almostTransparentBackground = actionBackgroundColor.copy(alpha = 0.1f),
            placeholderTint = Color.White,
            error = errorColor,
            horizontalGradient = Brush.horizontalGradient(
                0.5f to brandColor,
                0.9f to gradientEndColor
            ),
            verticalGradient = Brush.verticalGradient(
                listOf(
                    highlightColor,
                    lightSurfaceColor
                )
            )
        )

        else -> ExtendedColors(
            brand = brandColor,
            hint = lightHintColor,
            highlight = highlightColor,
            action = darkActionColor,
            actionBackground = darkActionBackgroundColor,
            almostTransparentBackground = actionBackgroundColor.copy(alpha = 0.1f),
            placeholderTint = placeholderTintColor,
            error = errorColor,
            horizontalGradient = Brush.horizontalGradient(
                0.5f to brandColor,
                0.9f to gradientEndColor
            ),
            verticalGradient = Brush.verticalGradient(
                listOf(
                    highlightColor,
                    lightSurfaceColor
                )
            )
        )
    }

    // The extra colors are provided outside MaterialTheme, so they are visible throughout content.
    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        // DarkColorScheme and LightColorScheme are read here, before MaterialTheme applies its new
        // scheme, so they copy whatever scheme encloses AppTheme.
        val colorScheme = when {
            darkTheme -> DarkColorScheme
            else -> LightColorScheme
        }
        MaterialTheme(
            colorScheme = colorScheme,
            typography = AppTypography,
            content = content
        )
    }
}

/**
 * Reads the current MaterialTheme, so it shows brand colors only inside AppTheme. Example: the
 * checked track is primary, which is brandColor in light mode and darkPrimaryColor in dark mode.
 */
val brandSwitchColors: SwitchColors
    @Composable
    get() = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.colorScheme.secondaryContainer,
        checkedTrackColor = MaterialTheme.colorScheme.primary,
        checkedBorderColor = Color.Transparent,
        uncheckedThumbColor = MaterialTheme.colorScheme.secondaryContainer,
        uncheckedTrackColor = MaterialTheme.colorScheme.onTertiary,
        uncheckedBorderColor = Color.Transparent,
    )

/**
 * Copies the enclosing colorScheme, so any role not listed here, such as error or surfaceVariant,
 * keeps the outer theme's value.
 */
val DarkColorScheme @Composable get() = MaterialTheme.colorScheme.copy(
    primary = darkPrimaryColor,
    onPrimary = onBrandColor,
    primaryContainer = darkActionColor,
    onPrimaryContainer = Color.White,
    secondary = placeholderTintColor,
    secondaryContainer = darkActionBackgroundColor,
    onSecondaryContainer = Color.White,
    tertiary = outlineColor,
    tertiaryContainer = lightHintColor,
    onTertiary = darkActionColor,
    background = darkActionColor,
    onBackground = Color.White,
    surface = darkActionColor,
    outline = darkPrimaryColor,
    outlineVariant = darkPrimaryColor,
)

/**
 * Same copy rule as DarkColorScheme: roles not listed here come from the enclosing scheme.
 */
val LightColorScheme @Composable get() = MaterialTheme.colorScheme.copy(
    primary = brandColor,
    onPrimary = onBrandColor,
    primaryContainer = lightPrimaryColor,
    onPrimaryContainer = onBrandColor,
    secondary = placeholderTintColor,
    secondaryContainer = Color.White,
    onSecondaryContainer = onBrandColor,
    tertiary = outlineColor,
    tertiaryContainer = onBrandColor,
    onTertiary = lightContainerColor,
    background = Color.White,
    onBackground = onBrandColor,
    surface = lightPrimaryColor,
    outline = lightContainerColor,
    outlineVariant = brandColor,
)
