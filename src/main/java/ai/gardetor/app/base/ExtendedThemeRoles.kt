package ai.gardetor.app.base

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Role names the onboarding screens and the stepper read from ExtendedTheme, each resolved to a
 * color of the current AppTheme or one of the extended text styles.
 */
val ExtendedColors.accent: Color
    @Composable get() = brand

val ExtendedColors.accentBackground: Color
    @Composable get() = brand

val ExtendedColors.contrast: Color
    @Composable get() = MaterialTheme.colorScheme.onBackground

val ExtendedColors.containerColor: Color
    @Composable get() = MaterialTheme.colorScheme.secondaryContainer

val ExtendedColors.borderColor: Color
    @Composable get() = brand

val ExtendedColors.border: Color
    @Composable get() = MaterialTheme.colorScheme.outline

val ExtendedColors.cursorColor: Color
    @Composable get() = brand

val ExtendedColors.surface: Color
    @Composable get() = MaterialTheme.colorScheme.surface

val ExtendedColors.barBackground: Color
    @Composable get() = MaterialTheme.colorScheme.secondaryContainer

val ExtendedColors.textColor: Color
    @Composable get() = MaterialTheme.colorScheme.onSurface

val ExtendedColors.secondaryText: Color
    @Composable get() = MaterialTheme.colorScheme.secondary

val ExtendedTypography.display: TextStyle get() = titleXXLarge

val ExtendedTypography.headline: TextStyle get() = titleXLarge

val ExtendedTypography.heading: TextStyle get() = titleLarge

val ExtendedTypography.title: TextStyle get() = titleLarge

val ExtendedTypography.labelStyle: TextStyle get() = titleLarge

val ExtendedTypography.datePicker: TextStyle get() = titleNormal

val ExtendedTypography.subtitle: TextStyle get() = regularNormal

val ExtendedTypography.reasonStyle: TextStyle get() = regularNormal

val ExtendedTypography.bodyStyle: TextStyle get() = regularNormal

val ExtendedTypography.body: TextStyle get() = regularSmall

val ExtendedTypography.inputStyle: TextStyle get() = regularSmall

val ExtendedTypography.hint: TextStyle get() = regularSmall

val ExtendedTypography.description: TextStyle get() = regularXSmall

val ExtendedTypography.caption: TextStyle get() = regularXSmall
