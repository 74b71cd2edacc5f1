/*
 * Supplies two preview setups for OnboardingBackground, each pairing a content block with a
 * preview that hands that block to the background as its column content. Both pairs are identical,
 * so either one renders the same layout.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview lambdas for the onboarding background.
internal object ComposableSingletonsOnboardingBackgroundKt {
    /**
     * A single fixed 256 dp spacer is the only child, which gives the background's column content
     * of a known size.
     */
    val firstPreviewContent: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.size(256.dp))
    }

    val firstPreview: @Composable () -> Unit = {
        OnboardingBackground(firstPreviewContent)
    }

    val secondPreviewContent: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.size(256.dp))
    }

    val secondPreview: @Composable () -> Unit = {
        OnboardingBackground(secondPreviewContent)
    }
}
