/*
 * Renders OnboardingMultiChooserContent for the REASON step. It receives the full reasons list
 * from the string array, the entries at indexes 0 and 2 as the chosen subset, the step's progress
 * fraction and title, and two no-op callbacks. Both lambdas are identical.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import ai.gardetor.app.R
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.rememberChoiceList
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Preview lambdas for the multi-choice step, with the first and third reasons preselected.
internal object ComposableSingletonsOnboardingMultiChooserContentKt {
    /**
     * The selection is taken from the same choiceList, so each selected entry is one of the
     * offered choices. Indexes 0 and 2 assume that the array yields at least three choices.
     */
    val firstPreview: @Composable () -> Unit = {
        val choiceList = rememberChoiceList(R.array.onboarding_long_reasons_array)
        val list = listOf(
            choiceList.get(0),
            choiceList.get(2),
        )
        OnboardingMultiChooserContent(
            OnboardingLongStep.REASON.progressFraction,
            stringResource(R.string.onboarding_long_reasons_title),
            choiceList,
            list,
            {},
            {
            },
        )
    }

    val secondPreview: @Composable () -> Unit = {
        val choiceList = rememberChoiceList(R.array.onboarding_long_reasons_array)
        val list = listOf(
            choiceList.get(0),
            choiceList.get(2),
        )
        OnboardingMultiChooserContent(
            OnboardingLongStep.REASON.progressFraction,
            stringResource(R.string.onboarding_long_reasons_title),
            choiceList,
            list,
            {},
            {
            },
        )
    }
}
