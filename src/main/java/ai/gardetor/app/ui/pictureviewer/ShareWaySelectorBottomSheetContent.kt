package ai.gardetor.app.ui.pictureviewer

import ai.gardetor.app.base.AppTheme

import androidx.compose.runtime.Composable

/**
 * The same preview content is rendered in both dark and light themes.
 */
@AppPreview
@Composable
fun ShareWaySelectorBottomSheetContentDarkPreview() = AppTheme(darkTheme = true) { previewContent() }

@AppPreview
@Composable
fun ShareWaySelectorBottomSheetContentLightPreview() = AppTheme { previewContent() }
