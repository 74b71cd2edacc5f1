/*
 * Declares a preview annotation and renders lambda1 in dark AppTheme and lambda2 in the default
 * AppTheme for previews.
 */
package ai.gardetor.app.ui.pictureviewer

import ai.gardetor.app.base.AppTheme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of the app's composables.
 */
@Preview
annotation class AppPreview

@AppPreview
@Composable
fun ShareWaySelectorBottomSheetContentDarkPreview() = AppTheme(darkTheme = true) { ComposableSingletonsShareWaySelectorBottomSheetContentKt.lambda1() }

@AppPreview
@Composable
fun ShareWaySelectorBottomSheetContentLightPreview() = AppTheme { ComposableSingletonsShareWaySelectorBottomSheetContentKt.lambda2() }
