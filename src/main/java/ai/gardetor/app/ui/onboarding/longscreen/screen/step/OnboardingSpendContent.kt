/*
 * Shows the how-you-spend step by passing the shared multi-chooser its progress from HOW_YOU_SPEND
 * and its own title. Items, preselection and callbacks pass through unchanged.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingMultiChooserContent
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun OnboardingSpendContent(
    itemList: List<OnboardingChoiceItem>,
    initialCheckedList: List<OnboardingChoiceItem>,
    onContinueClick: (List<OnboardingChoiceItem>) -> Unit,
    onBackClick: () -> Unit
) {
    // Only progress and title differ from the reasons step, so layout or selection changes belong
    // in OnboardingMultiChooserContent.
    OnboardingMultiChooserContent(
        progress = OnboardingLongStep.HOW_YOU_SPEND.progressFraction,
        title = stringResource(R.string.onboarding_long_spend_title),
        itemList = itemList,
        initialCheckedList = initialCheckedList,
        onContinueClick = onContinueClick,
        onBackClick = onBackClick,
    )
}
