/*
 * Renders the pronoun step of the long onboarding flow: a stepper with back navigation, a title,
 * and one tappable row for each Pronoun value. A tap passes that row's Pronoun straight to
 * onPronounsClick. The screen keeps no selection state, so the caller decides what a choice leads
 * to. Two previews render the same content under dark and light AppTheme.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.title
import ai.gardetor.app.base.composable.Stepper
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingActionItem
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingBackground
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction
import ai.gardetor.app.utils.toTextRes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun OnboardingPronounsContent(
    onPronounsClick: (Pronoun) -> Unit,
    onBackClick: () -> Unit
) {
    OnboardingBackground {
        // Progress is read from the PRONOUNS entry rather than written as a literal, so the bar's
        // value is defined next to the other steps' values; the back arrow only forwards to
        // onBackClick.
        Stepper(
            progress = OnboardingLongStep.PRONOUNS.progressFraction,
            onBack = onBackClick
        )

        // Fixed gaps of 36.dp under the stepper and 40.dp under the title separate the three
        // blocks.
        Spacer(Modifier.height(36.dp))
        Text(
            text = stringResource(R.string.onboarding_long_pronouns_title),
            color = MaterialTheme.colorScheme.onBackground,
            style = ExtendedTheme.typography.title
        )

        Spacer(Modifier.height(40.dp))
        PronounsColumn(
            onPronounsClick = onPronounsClick
        )
    }
}

@Composable
@Preview
private fun OnboardingPronounsContentDarkPreview() {
    // The dark preview sets darkTheme = true, while the light preview below relies on AppTheme's
    // default.
    AppTheme(darkTheme = true) {
        OnboardingPronounsContent(
            onBackClick = {},
            onPronounsClick = {}
        )
    }
}

@Composable
@Preview
private fun OnboardingPronounsContentLightPreview() {
    AppTheme {
        OnboardingPronounsContent(
            onBackClick = {},
            onPronounsClick = {}
        )
    }
}

@Composable
private fun PronounsColumn(
    onPronounsClick: (Pronoun) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // Rows follow Pronoun.entries declaration order, so adding an enum constant adds a row
        // here, and that constant then needs a string from toTextRes; each click lambda captures
        // its own pronounItem, so a tap reports that row's pronoun and not the last one iterated.
        Pronoun.entries.forEach { pronounItem ->
            val onItemClick = { onPronounsClick(pronounItem) }

            OnboardingActionItem(
                onClick = onItemClick,
                text = stringResource(pronounItem.toTextRes()),
                Dp.Unspecified,
            )
        }
    }
}
