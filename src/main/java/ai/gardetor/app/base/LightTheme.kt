/*
 * Defines the app's light palette. The brand scheme copies the current Material scheme and gives
 * background and surface one shared color. The switch colors are built from the same palette
 * getters. Every other function returns one fixed ARGB color.
 */
package ai.gardetor.app.base

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Copies the ambient MaterialTheme scheme, so every role except background and surface stays as
 * the enclosing theme set it.
 */
@Composable
fun getBrandScheme(): ColorScheme = MaterialTheme.colorScheme.copy(
    background = Color(0xFFF8F8FD),
    surface = Color(0xFFF8F8FD)
)

/**
 * Thumbs share one color in both states and borders are transparent, so only the track color tells
 * checked from unchecked.
 */
@Composable
fun getBrandSwitchColors(): SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = getColorFFFFFFFF(),
        checkedTrackColor = getColorFF5A34F0(),
        checkedBorderColor = Color.Transparent,
        uncheckedThumbColor = getColorFFFFFFFF(),
        uncheckedTrackColor = getColorFFD9D6E5(),
        uncheckedBorderColor = Color.Transparent
)

fun getColorFF5A34F0() = Color(0xFF5A34F0)

fun getColorFFE9E8EF() = Color(0xFFE9E8EF)

fun getColorFFADACC5() = Color(0xFFADACC5)

fun getColorFFF8F8FD() = Color(0xFFF8F8FD)

fun getColorFFFD5862() = Color(0xFFFD5862)

fun getColorFFFFFFFF() = Color(0xFFFFFFFF)

fun getColorFFD9D6E5() = Color(0xFFD9D6E5)

fun getColorFFEEECFC() = Color(0xFFEEECFC)

fun getColorFF8A88AC() = Color(0xFF8A88AC)

fun getColorFF292841() = Color(0xFF292841)

/**
 * Unlike the getters above, this and the next one have a top (alpha) byte below FF, so they draw
 * partly transparent.
 */
fun getColorE5FFFFFF() = Color(0xE5FFFFFF)

fun getColorCCFFFFFF() = Color(0xCCFFFFFF)

/**
 * The accent of the current AppTheme is its brand color.
 */
@Composable
fun getAccentColor(): Color = ExtendedTheme.colors.brand
