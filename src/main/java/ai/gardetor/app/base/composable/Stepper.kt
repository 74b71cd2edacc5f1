/*
 * Draws a one-row progress header in which an optional back button, a rounded linear progress bar
 * and optional skip text are overlaid in a single Box. getStepperColors collects four colors into
 * a StepperColors value, and Stepper reads its back button and bar colors from that value.
 * AccentStepper is a preset with a fixed translucent-white and accent palette. The color defaults
 * come from the composition's themes, so colors must be built inside a composable. The previews
 * render the row with default and custom palettes, and under both theme settings.
 */
package ai.gardetor.app.base.composable

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.accent
import ai.gardetor.app.base.caption
import ai.gardetor.app.base.contrast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Gives a back button on a translucent white square and an accent-colored bar, with no skip text
 * because onSkip is never passed.
 */
@Composable
fun AccentStepper(
    progress: Float,
    onBack: (() -> Unit)? = null
) {
    Stepper(
        progress = progress,
        onBack = onBack,
        colors = getStepperColors(
            backgroundColor = Color.White.copy(alpha = 0.1f),
            iconColor = Color.White,
            progressColor = ExtendedTheme.colors.accent,
            trackColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f)
        )
    )
}

/**
 * Passes progress straight to the indicator as a fraction, so 0.2f fills a fifth of the bar.
 * Passing null for onBack or onSkip hides that control.
 */
@Composable
fun Stepper(
    modifier: Modifier = Modifier,
    progress: Float,
    onBack: (() -> Unit)? = null,
    onSkip: (() -> Unit)? = null,
    colors: StepperColors = getStepperColors()
) {
    // Each child aligns itself inside the Box, so the three controls share one row instead of
    // stacking. The 32dp minimum height matches the back button's size.
    Box(
        modifier
            .fillMaxWidth()
            .heightIn(min = 32.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // When onBack is null no button is drawn, but the bar keeps its 48dp inset, so its width
        // does not change.
        if (onBack != null) {
            // Background and clip come before clickable, so the press ripple stays inside the
            // rounded square. The padding comes last, so only the glyph shrinks to 16dp while the
            // whole 32dp square stays tappable.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .background(colors.styleBackgroundColor, RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(onClick = onBack)
                    .align(Alignment.CenterStart)
                    .padding(8.dp),
                tint = colors.styleIconColor
            )
        }
        // The 48dp inset leaves a 16dp gap after the 32dp back button.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 48.dp),
            color = colors.styleProgressColor,
            trackColor = colors.styleTrackColor,
            strokeCap = StrokeCap.Round,
        )
        // The skip text takes its color and style from the themes, not from colors.
        if (onSkip != null) {
            Text(
                text = stringResource(R.string.onboarding_long_skip),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onSkip),
                color = MaterialTheme.colorScheme.secondary,
                style = ExtendedTheme.typography.caption,
            )
        }
    }
}

/**
 * Shows the default palette on the background color above a custom palette with both controls on
 * the contrast color.
 */
@Preview(showSystemUi = true)
@Composable
private fun StepperPreview() {
    Column(modifier = Modifier) {
        Surface(color = MaterialTheme.colorScheme.background) {
            Stepper(progress = 0.2f)
        }
        Spacer(modifier = Modifier.height(16.dp))
        Surface(color = ExtendedTheme.colors.contrast) {
            Stepper(
                progress = 0.2f,
                onBack = {},
                onSkip = {},
                colors = getStepperColors(
                    backgroundColor = Color.White.copy(alpha = 0.1f),
                    iconColor = Color.White,
                    progressColor = ExtendedTheme.colors.accent,
                    trackColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f)
                )
            )
        }
    }
}

@Preview
@Composable
private fun StepperLightPreview() {
    AppTheme {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Stepper(progress = 0.2f, onBack = {}, onSkip = {})
        }
    }
}

@Preview
@Composable
private fun StepperDarkPreview() {
    // Differs from the previous preview only in passing true to AppTheme.
    AppTheme(true) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Stepper(progress = 0.2f, onBack = {}, onSkip = {})
        }
    }
}

/**
 * The defaults read ExtendedTheme and MaterialTheme, so this must run in composition. The
 * arguments are passed by position, so their order must match the StepperColors constructor.
 */
@Composable
fun getStepperColors(
    backgroundColor: Color = Color.Gray.copy(alpha = 0.1f),
    iconColor: Color = ExtendedTheme.colors.contrast,
    progressColor: Color = ExtendedTheme.colors.contrast,
    trackColor: Color = MaterialTheme.colorScheme.secondaryContainer
) = StepperColors(
    backgroundColor,
    iconColor,
    progressColor,
    trackColor
)
