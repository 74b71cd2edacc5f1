/*
 * Renders the missing onboarding step by delegating to the shared single-choice screen. It adds
 * this step's progress value and localized title, and forwards the item list and both callbacks
 * unchanged.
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
 * Each tap reports one item through onItemClick. Progress comes from the MISSING entry, and the
 * arguments must stay in the callee's positional order.
 */
@Composable
fun OnboardingMissingContent(
    itemList: List<OnboardingChoiceItem>,
    onItemClick: (OnboardingChoiceItem) -> Unit,
    onBackClick: () -> Unit,
) = OnboardingSingleChooserContent(
    OnboardingLongStep.MISSING.progressFraction,
    stringResource(R.string.onboarding_long_missing_title),
    itemList,
    onItemClick,
    onBackClick,
)
