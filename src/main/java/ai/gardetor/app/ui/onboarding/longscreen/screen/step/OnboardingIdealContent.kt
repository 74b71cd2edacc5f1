/*
 * Renders the ideal onboarding step on the shared multi-select screen. It supplies this step's
 * progress and title along with the options, the items checked at start and the callbacks. The
 * final selection is delivered to onContinueClick.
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
 * itemList and initialCheckedList have the same type and are bound by position, so the compiler
 * cannot catch them being swapped. Progress is taken from the IDEAL entry's progressFraction.
 */
@Composable
fun OnboardingIdealContent(
    itemList: List<OnboardingChoiceItem>,
    initialCheckedList: List<OnboardingChoiceItem>,
    onContinueClick: (List<OnboardingChoiceItem>) -> Unit,
    onBackClick: () -> Unit,
) = OnboardingMultiChooserContent(
    OnboardingLongStep.IDEAL.progressFraction,
    stringResource(R.string.onboarding_long_ideal_title),
    itemList,
    initialCheckedList,
    onContinueClick,
    onBackClick,
)
