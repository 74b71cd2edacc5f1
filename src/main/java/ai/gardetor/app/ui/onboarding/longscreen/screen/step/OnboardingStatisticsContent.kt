/*
 * Renders the statistics step of the long onboarding flow. It shows a stepper with this step's
 * progress and a back action, then a scrolling column with a title, three bars carrying
 * percentages and labels, a quote card and a source line. A continue button is drawn over the
 * bottom of that column. The entry composable keeps no state and only forwards its two callbacks.
 * All text comes from string resources and the styling from ExtendedTheme, and the previews wrap
 * the screen in AppTheme to supply that theme.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.barBackground
import ai.gardetor.app.base.body
import ai.gardetor.app.base.headline
import ai.gardetor.app.base.surface
import ai.gardetor.app.base.textColor
import ai.gardetor.app.base.composable.AccentButton
import ai.gardetor.app.base.composable.AccentStepper
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingAccentBackground
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The stepper's progress is fixed at STATISTICS.progressFraction. Back and continue clicks go
 * straight to the caller's callbacks, so any navigation happens outside this function.
 */
@Composable
internal fun OnboardingStatisticsContent(
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    OnboardingAccentBackground {
        AccentStepper(
            progress = OnboardingLongStep.STATISTICS.progressFraction,
            onBack = onBackClick,
        )
        // The statistics column with the continue button overlaid at the bottom.
        Box(modifier = Modifier.fillMaxSize()) {
            // The column is placed before the button. A Box draws later children on top, so the
            // button stays visible over the scrolled content.
            StatisticsColumn()
            AccentButton(
                text = stringResource(R.string.btn_label_continue),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.BottomCenter),
                onClick = onContinueClick,
            )
        }
    }
}

/** The scrollable bars-and-quote column. Top-aligned; the caller pins the button over it. */
@Composable
private fun StatisticsColumn() {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(36.dp))

        Text(
            text = stringResource(R.string.onboarding_long_statistics_title),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.headline,
        )

        Spacer(modifier = Modifier.height(40.dp))

        StatisticsBars()

        Spacer(modifier = Modifier.height(24.dp))

        QuoteText()

        Spacer(modifier = Modifier.height(24.dp))

        SourceText()
        // This 80dp tail leaves room for the source line to scroll up past the button that
        // overlays the bottom of the Box.
        Spacer(modifier = Modifier.height(80.dp))
    }
}

/** The three vertical bars with their percentage callouts and level labels. */
@Composable
private fun StatisticsBars() {
    Surface(
        shape = RoundedCornerShape(24.dp),
        color = ExtendedTheme.colors.surface,
    ) {
        // Each bar column has the same weight, so the three share the width left after the two 8dp
        // spacers. With CenterVertically the shorter columns are centred rather than
        // bottom-aligned. For example, the 40dp bar's column is 80dp shorter than the 120dp one,
        // so it starts 40dp lower.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Bar heights rise in even 40dp steps (40, 80, 120), while the percents (50, 63, 87)
            // do not. The heights are set by hand, not derived from the percent.
            StatisticsBar(
                height = 40.dp,
                percent = 50,
                label = stringResource(R.string.onboarding_long_statistics_level_1),
            )

            Spacer(modifier = Modifier.width(8.dp))

            StatisticsBar(
                height = 80.dp,
                percent = 63,
                label = stringResource(R.string.onboarding_long_statistics_level_2),
            )

            Spacer(modifier = Modifier.width(8.dp))

            StatisticsBar(
                height = 120.dp,
                percent = 87,
                label = stringResource(R.string.onboarding_long_statistics_level_3),
            )
        }
    }
}

/**
 * The RowScope receiver is what allows weight(1f), so this can only be called inside a Row.
 */
@Composable
private fun RowScope.StatisticsBar(
    height: Dp,
    percent: Int,
    label: String,
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bar fills its column's width at the given height. contentAlignment BottomCenter puts
        // the percent text 16dp above the bar's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    color = ExtendedTheme.colors.barBackground,
                    shape = RoundedCornerShape(12.dp),
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = "${percent}%",
                color = Color.White,
                style = ExtendedTheme.typography.headline,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Setting minLines and maxLines both to 2 makes every label exactly two lines tall. This
        // keeps the three columns the same height below their bars, whatever the label length.
        // Text past the second line is cut off.
        Text(
            text = label,
            color = Color.White,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            style = ExtendedTheme.typography.body,
        )
    }
}

@Composable
private fun QuoteText() {
    Surface(
        shape = RoundedCornerShape(24.dp),
        color = ExtendedTheme.colors.surface,
    ) {
        Column {
            Text(
                text = stringResource(R.string.onboarding_long_statistics_quote),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = ExtendedTheme.typography.body,
            )
        }
    }
}

@Composable
private fun SourceText() {
    // Unlike the other white text on this screen, this line uses the theme's textColor, so its
    // colour can differ between light and dark themes.
    Text(
        text = stringResource(R.string.onboarding_long_statistics_source),
        modifier = Modifier.fillMaxWidth(),
        color = ExtendedTheme.colors.textColor,
        textAlign = TextAlign.Center,
        style = ExtendedTheme.typography.body,
    )
}

/**
 * Most text is hardcoded to white, so the light and dark previews differ only where theme colours
 * are used: surfaces, bar backgrounds and the source line.
 */
@Preview(name = "Personality.Statistics - Light", group = "Personality.Statistics")
@Composable
internal fun OnboardingStatisticsContentLightPreview() {
    AppTheme {
        OnboardingStatisticsContent(
            onContinueClick = {},
            onBackClick = {},
        )
    }
}

@Preview(name = "Personality.Statistics - Dark", group = "Personality.Statistics")
@Composable
internal fun OnboardingStatisticsContentDarkPreview() {
    AppTheme(darkTheme = true) {
        OnboardingStatisticsContent(
            onContinueClick = {},
            onBackClick = {},
        )
    }
}
