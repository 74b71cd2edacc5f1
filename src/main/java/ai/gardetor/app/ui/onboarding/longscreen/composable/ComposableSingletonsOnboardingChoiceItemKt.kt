/*
 * Stacks an OnboardingActionItem and an OnboardingChoiceItem with the same label in a top-aligned
 * column, 16 dp apart, so the two item styles can be compared side by side. The two preview
 * lambdas are identical.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview lambdas showing an action item above a selected choice item.
internal object ComposableSingletonsOnboardingChoiceItemKt {
    /**
     * Modifier, Arrangement.Top and Alignment.Start are passed by position, in Column's modifier,
     * vertical arrangement and horizontal alignment order, and they equal Column's defaults.
     */
    val firstPreview: @Composable () -> Unit = {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start,
        ) {
            // The click lambda is empty, so tapping does nothing here.
            OnboardingActionItem(
                {},
                "Deeper emotional connections",
            )
            Spacer(Modifier.height(16.dp))
            OnboardingChoiceItem(
                true,
                {},
                "Deeper emotional connections",
            )
        }
    }

    val secondPreview: @Composable () -> Unit = {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start,
        ) {
            OnboardingActionItem(
                {},
                "Deeper emotional connections",
            )
            Spacer(Modifier.height(16.dp))
            OnboardingChoiceItem(
                true,
                {},
                "Deeper emotional connections",
            )
        }
    }
}
