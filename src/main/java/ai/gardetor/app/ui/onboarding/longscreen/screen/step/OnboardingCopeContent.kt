/*
 * Renders the coping onboarding step by handing everything to the shared single-choice screen. It
 * adds this step's progress value and localized title, and passes the item list and both callbacks
 * through unchanged.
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
 * Arguments are passed by position, so they must stay in OnboardingSingleChooserContent's
 * parameter order. The progress value is read from the COPE_LONELINESS entry's progressFraction.
 */
@Composable
fun OnboardingCopeContent(
    itemList: List<OnboardingChoiceItem>,
    onItemClick: (OnboardingChoiceItem) -> Unit,
    onBackClick: () -> Unit,
) = OnboardingSingleChooserContent(
    OnboardingLongStep.COPE_LONELINESS.progressFraction,
    stringResource(R.string.onboarding_long_cope_title),
    itemList,
    onItemClick,
    onBackClick,
)
