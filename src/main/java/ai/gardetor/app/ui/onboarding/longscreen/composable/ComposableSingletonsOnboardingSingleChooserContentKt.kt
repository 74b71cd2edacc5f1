/*
 * Renders OnboardingSingleChooserContent for the REASON step with its progress fraction, its title
 * from resources and the full reasons list, and passes two no-op callbacks. Unlike the
 * multi-choice preview, it passes no preselected entries. The two lambdas are identical.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import ai.gardetor.app.R
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.rememberChoiceList
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Preview lambdas for the single-choice step.
internal object ComposableSingletonsOnboardingSingleChooserContentKt {
    /**
     * The list comes straight from rememberChoiceList as an argument, and because both callbacks
     * are empty, picking a choice reports nowhere.
     */
    val firstPreview: @Composable () -> Unit = {
        OnboardingSingleChooserContent(
            OnboardingLongStep.REASON.progressFraction,
            stringResource(R.string.onboarding_long_reasons_title),
            rememberChoiceList(R.array.onboarding_long_reasons_array),
            {},
            {
            },
        )
    }

    val secondPreview: @Composable () -> Unit = {
        OnboardingSingleChooserContent(
            OnboardingLongStep.REASON.progressFraction,
            stringResource(R.string.onboarding_long_reasons_title),
            rememberChoiceList(R.array.onboarding_long_reasons_array),
            {},
            {
            },
        )
    }
}
