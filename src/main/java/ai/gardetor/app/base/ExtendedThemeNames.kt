/*
 * Extension properties give the theme objects the many names the screens use, and several names
 * share one source, so changing one backing value moves all its aliases at once: accentBackground,
 * actionBackgroundColor and buttonBackground all return actionBackground. Getters on
 * ExtendedColors that return a receiver field work anywhere. The @Composable getters ignore the
 * receiver and read MaterialTheme.colorScheme, so they can only be read during composition and
 * follow whichever colour scheme the nearest MaterialTheme supplies. The typography names are all
 * plain getters over the receiver's own fields.
 */
package ai.gardetor.app.base

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The names the screens read the theme by, each joined to the colour or style AppTheme declares for it.
 */
val ExtendedColors.accent: Color get() = brand
val ExtendedColors.accentBackground: Color get() = actionBackground
val ExtendedColors.actionBackgroundColor: Color get() = actionBackground
val ExtendedColors.avatarBackground: Color get() = almostTransparentBackground
/**
 * border, borderColor and secondaryText all resolve to the same hint colour, so outlines and
 * secondary text change together.
 */
val ExtendedColors.border: Color get() = hint
val ExtendedColors.borderColor: Color get() = hint
val ExtendedColors.buttonBackground: Color get() = actionBackground
val ExtendedColors.cursorColor: Color get() = brand
val ExtendedColors.secondaryText: Color get() = hint
/**
 * warning has no colour of its own; it is the error colour.
 */
val ExtendedColors.warning: Color get() = error
val ExtendedColors.background: Color @Composable get() = MaterialTheme.colorScheme.background
val ExtendedColors.barBackground: Color @Composable get() = MaterialTheme.colorScheme.surface
val ExtendedColors.cardBackground: Color @Composable get() = MaterialTheme.colorScheme.surface
val ExtendedColors.containerColor: Color @Composable get() = MaterialTheme.colorScheme.primaryContainer
/**
 * contrast, primaryText and textColor are one colour, onBackground.
 */
val ExtendedColors.contrast: Color @Composable get() = MaterialTheme.colorScheme.onBackground
val ExtendedColors.finishingBackground: Color @Composable get() = MaterialTheme.colorScheme.background
val ExtendedColors.finishingContainer: Color @Composable get() = MaterialTheme.colorScheme.primaryContainer
val ExtendedColors.menuIcon: Color @Composable get() = MaterialTheme.colorScheme.onSurface
val ExtendedColors.primary: Color @Composable get() = MaterialTheme.colorScheme.primary
val ExtendedColors.primaryText: Color @Composable get() = MaterialTheme.colorScheme.onBackground
val ExtendedColors.surface: Color @Composable get() = MaterialTheme.colorScheme.surface
val ExtendedColors.textColor: Color @Composable get() = MaterialTheme.colorScheme.onBackground
val ExtendedTypography.actionLabel: TextStyle get() = titleSmall
val ExtendedTypography.actionStyle: TextStyle get() = titleSmall
/**
 * regularNormal backs thirteen names here, more than any other style.
 */
val ExtendedTypography.body: TextStyle get() = regularNormal
val ExtendedTypography.bodyLarge: TextStyle get() = regularLarge
val ExtendedTypography.bodyMedium: TextStyle get() = regularNormal
val ExtendedTypography.bodyStyle: TextStyle get() = regularNormal
val ExtendedTypography.button: TextStyle get() = titleNormal
val ExtendedTypography.buttonLabel: TextStyle get() = titleNormal
val ExtendedTypography.buttonText: TextStyle get() = titleNormal
val ExtendedTypography.caption: TextStyle get() = regularSmall
val ExtendedTypography.cardTitle: TextStyle get() = titleNormal
val ExtendedTypography.categoryTitle: TextStyle get() = titleLarge
val ExtendedTypography.datePicker: TextStyle get() = regularLarge
val ExtendedTypography.description: TextStyle get() = regularNormal
val ExtendedTypography.dialogText: TextStyle get() = regularNormal
/**
 * display alone maps to titleXXLarge, while heading and headline share titleXLarge.
 */
val ExtendedTypography.display: TextStyle get() = titleXXLarge
val ExtendedTypography.heading: TextStyle get() = titleXLarge
val ExtendedTypography.headline: TextStyle get() = titleXLarge
/**
 * This typography hint is separate from the colour hint above; the receiver type decides which one
 * a call reaches.
 */
val ExtendedTypography.hint: TextStyle get() = regularSmall
val ExtendedTypography.hintText: TextStyle get() = regularSmall
val ExtendedTypography.inputStyle: TextStyle get() = regularNormal
val ExtendedTypography.itemText: TextStyle get() = regularNormal
val ExtendedTypography.label: TextStyle get() = regularSmall
val ExtendedTypography.labelLarge: TextStyle get() = titleSmall
val ExtendedTypography.labelMedium: TextStyle get() = regularSmall
val ExtendedTypography.labelStyle: TextStyle get() = regularSmall
val ExtendedTypography.menuItem: TextStyle get() = regularNormal
val ExtendedTypography.messageStyle: TextStyle get() = regularNormal
val ExtendedTypography.reasonStyle: TextStyle get() = regularNormal
val ExtendedTypography.sectionTitle: TextStyle get() = titleNormal
val ExtendedTypography.storeItemLabel: TextStyle get() = regularSmall
val ExtendedTypography.subtitle: TextStyle get() = regularNormal
val ExtendedTypography.tagLabel: TextStyle get() = regularSmall
val ExtendedTypography.textField: TextStyle get() = regularNormal
val ExtendedTypography.textStyle: TextStyle get() = regularNormal
/**
 * title, titleStyle and categoryTitle share titleLarge.
 */
val ExtendedTypography.title: TextStyle get() = titleLarge
val ExtendedTypography.titleMedium: TextStyle get() = titleNormal
val ExtendedTypography.titleStyle: TextStyle get() = titleLarge
