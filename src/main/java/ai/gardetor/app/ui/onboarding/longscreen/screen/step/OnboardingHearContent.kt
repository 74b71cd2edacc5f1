/*
 * Renders the how-you-heard onboarding step on the shared multi-select screen. It supplies this
 * step's progress and title along with the options, the preselected items and the callbacks. The
 * selected list comes back through onContinueClick.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingMultiChooserContent
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * itemList and initialCheckedList share a type and are passed by position. Swapping them would
 * still compile but would show the preselected items as the options. Progress comes from the
 * HOW_YOU_HEAR entry.
 */
@Composable
fun OnboardingHearContent(
    itemList: List<OnboardingChoiceItem>,
    initialCheckedList: List<OnboardingChoiceItem>,
    onContinueClick: (List<OnboardingChoiceItem>) -> Unit,
    onBackClick: () -> Unit,
) = OnboardingMultiChooserContent(
    OnboardingLongStep.HOW_YOU_HEAR.progressFraction,
    stringResource(R.string.onboarding_long_how_hear_title),
    itemList,
    initialCheckedList,
    onContinueClick,
    onBackClick,
)
