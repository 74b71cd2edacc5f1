/*
 * Defines the app's text styles: a Material Typography with its listed slots blanked, and an
 * ExtendedTypography built from private styles. Regular styles use weight 400, title styles 700
 * and bold styles 900. Both public getters are composable, so they can only be read during
 * composition.
 */
package ai.gardetor.app.base

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The regular scale runs from 27 sp down to 12 sp, with line heights 4 to 7 sp above each font
 * size.
 */
private val regularXXLarge: TextStyle = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 27.sp,
    lineHeight = 34.sp,
)

private val regularXLarge: TextStyle = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 24.sp,
    lineHeight = 30.sp,
)

private val regularLarge: TextStyle = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 20.sp,
    lineHeight = 24.sp,
)

private val regularNormal: TextStyle = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 18.sp,
    lineHeight = 24.sp,
)

private val regularSmall: TextStyle = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 16.sp,
    lineHeight = 20.sp,
)

private val regularXSmall: TextStyle = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 14.sp,
    lineHeight = 18.sp,
)

private val regularXXSmall: TextStyle = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 12.sp,
    lineHeight = 16.sp,
)

/**
 * From titleXLarge down to titleXXSmall, each title repeats the size and line height of the
 * regular style one step larger. For example, titleSmall and regularNormal are both 18 sp on 24 sp
 * and differ only in weight.
 */
private val titleXXLarge: TextStyle = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 34.sp,
    lineHeight = 42.sp,
)

private val titleXLarge: TextStyle = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 27.sp,
    lineHeight = 34.sp,
)

private val titleLarge: TextStyle = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 24.sp,
    lineHeight = 30.sp,
)

private val titleNormal: TextStyle = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 20.sp,
    lineHeight = 24.sp,
)

private val titleSmall: TextStyle = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 18.sp,
    lineHeight = 24.sp,
)

private val titleXSmall: TextStyle = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 16.sp,
    lineHeight = 20.sp,
)

private val titleXXSmall: TextStyle = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 14.sp,
    lineHeight = 18.sp,
)

/**
 * The smallest title has a tighter line height than regularXXSmall: 14 sp instead of 16 sp for the
 * same 12 sp text.
 */
private val titleXXXSmall: TextStyle = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 12.sp,
    lineHeight = 14.sp,
)

/**
 * The bold styles use weight 900. At 36 sp this is the largest size here, while boldNormal matches
 * titleNormal's 20 sp on 24 sp.
 */
private val boldXXLarge: TextStyle = TextStyle(
    fontWeight = FontWeight.W900,
    fontSize = 36.sp,
    lineHeight = 42.sp,
)

private val boldNormal: TextStyle = TextStyle(
    fontWeight = FontWeight.W900,
    fontSize = 20.sp,
    lineHeight = 24.sp,
)

val AppTypography: Typography
    /**
     * Starts from the current theme's typography and replaces each of the fifteen listed slots
     * with an empty TextStyle, which carries no size, weight or line height of its own.
     */
    @Composable get() = MaterialTheme.typography.copy(
        titleLarge = TextStyle(),
        titleMedium = TextStyle(),
        titleSmall = TextStyle(),
        bodyLarge = TextStyle(),
        bodyMedium = TextStyle(),
        bodySmall = TextStyle(),
        displayLarge = TextStyle(),
        displayMedium = TextStyle(),
        displaySmall = TextStyle(),
        headlineMedium = TextStyle(),
        headlineSmall = TextStyle(),
        headlineLarge = TextStyle(),
        labelMedium = TextStyle(),
        labelLarge = TextStyle(),
        labelSmall = TextStyle(),
    )

val ExtendedAppTypography: ExtendedTypography
    /**
     * Builds a new wrapper on every read, but each field points at the same private style defined
     * above, so two reads compare equal.
     */
    @Composable get() = ExtendedTypography(
        regularXXLarge = regularXXLarge,
        regularXLarge = regularXLarge,
        regularLarge = regularLarge,
        regularNormal = regularNormal,
        regularSmall = regularSmall,
        regularXSmall = regularXSmall,
        regularXXSmall = regularXXSmall,
        titleXXLarge = titleXXLarge,
        titleXLarge = titleXLarge,
        titleLarge = titleLarge,
        titleNormal = titleNormal,
        titleSmall = titleSmall,
        titleXSmall = titleXSmall,
        titleXXSmall = titleXXSmall,
        titleXXXSmall = titleXXXSmall,
        boldXXLarge = boldXXLarge,
        boldNormal = boldNormal
    )
