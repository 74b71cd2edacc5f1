/*
 * Renders the loneliness-frequency onboarding step through the shared single-choice screen. It
 * adds this step's progress value and localized title, and forwards the options and both callbacks
 * as given.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingSingleChooserContent
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Progress is read from HOW_OFTEN_LONELINESS, not COPE_LONELINESS, which belongs to the coping
 * screen. Arguments are positional and must match the callee's parameter order.
 */
@Composable
fun OnboardingLonelinessContent(
    itemList: List<OnboardingChoiceItem>,
    onItemClick: (OnboardingChoiceItem) -> Unit,
    onBackClick: () -> Unit,
) = OnboardingSingleChooserContent(
    OnboardingLongStep.HOW_OFTEN_LONELINESS.progressFraction,
    stringResource(R.string.onboarding_long_loneliness_title),
    itemList,
    onItemClick,
    onBackClick,
)
