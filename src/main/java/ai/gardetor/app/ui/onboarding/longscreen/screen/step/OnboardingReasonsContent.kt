/*
 * Provides the reasons step and a helper that turns a string-array resource into choice items. The
 * step hands its progress and title, together with the items, the preselected items and both
 * callbacks, to OnboardingMultiChooserContent. onContinueClick receives a list of items.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingMultiChooserContent
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction

import android.content.res.Resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

@Composable
fun OnboardingReasonsContent(
    itemList: List<OnboardingChoiceItem>,
    initialCheckedList: List<OnboardingChoiceItem>,
    onContinueClick: (List<OnboardingChoiceItem>) -> Unit,
    onBackClick: () -> Unit
) {
    OnboardingMultiChooserContent(
        progress = OnboardingLongStep.REASON.progressFraction,
        title = stringResource(R.string.onboarding_long_reasons_title),
        itemList = itemList,
        initialCheckedList = initialCheckedList,
        onContinueClick = onContinueClick,
        onBackClick = onBackClick,
    )
}

/**
 * Wraps each array string in a SimpleChoiceItem, keeping array order, then applies map with the
 * current Resources so a caller can add, drop or replace items; the default map returns the list
 * unchanged.
 */
@Composable
fun rememberChoiceList(
    arrayId: Int,
    map: List<OnboardingChoiceItem>.(Resources) -> List<OnboardingChoiceItem> = { this }
): List<OnboardingChoiceItem> {
    val configuration = LocalConfiguration.current
    val resources = LocalContext.current.resources

    // Keyed on configuration and resources, so a locale or other configuration change reloads the
    // strings, while ordinary recompositions reuse the same list object.
    return remember(configuration, resources) {
        resources.getStringArray(arrayId)
            .map { item -> OnboardingChoiceItem.SimpleChoiceItem(item) }
            .let { map(it, resources) }
    }
}
