/*
 * Provides the shared onboarding screen containers: a Column and a Box that paint a theme colour
 * behind their content and keep it clear of the system bars and the on-screen keyboard. The public
 * functions only pick the colour, either the Material background or the extended accent, and pass
 * it as a modifier to the private builders. The builders add 4 dp top padding, a bottom padding
 * and the inset handling. Column content sits at the top and is centred horizontally, while Box
 * content sits at the top start.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.accentBackground
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun OnboardingBackground(content: @Composable ColumnScope.() -> Unit) {
    OnboardingBackground(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        content = content,
    )
}

@Composable
fun OnboardingAccentBackground(
    bottomPadding: Dp = 32.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    OnboardingBackground(
        modifier = Modifier.background(ExtendedTheme.colors.accentBackground),
        bottomPadding = bottomPadding,
        content = content,
    )
}

/**
 * The Box variant has no bottomPadding parameter and always uses 32 dp.
 */
@Composable
fun OnboardingAccentBox(content: @Composable BoxScope.() -> Unit) {
    OnboardingBox(
        modifier = Modifier.background(ExtendedTheme.colors.accentBackground),
        content = content,
    )
}

@Composable
private fun OnboardingBackground(
    modifier: Modifier,
    bottomPadding: Dp = 32.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // Padding and insets come after the caller's background in the chain, so the colour also fills
    // the area behind the bars and the keyboard. imePadding follows systemBarsPadding, which
    // consumes the bar insets, so the keyboard only adds the height beyond the navigation bar.
    Column(
        modifier = modifier
            .padding(top = 4.dp, bottom = bottomPadding)
            .systemBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

@Composable
private fun OnboardingBox(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .padding(top = 4.dp, bottom = 32.dp)
            .systemBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}

/**
 * Preview content is empty, so only AppTheme is applied.
 */
@Preview
@Composable
private fun OnboardingBackgroundLightPreview() {
    AppTheme {
    }
}

@Preview
@Composable
private fun OnboardingBackgroundDarksPreview() {
    AppTheme(darkTheme = true) {
    }
}
