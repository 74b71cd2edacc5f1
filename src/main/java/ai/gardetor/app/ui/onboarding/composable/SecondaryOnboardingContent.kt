package ai.gardetor.app.ui.onboarding.composable

import androidx.compose.runtime.Composable

// Shows the onboarding content with its default arguments.
internal val secondaryOnboardingContent: @Composable () -> Unit = {
    OnboardingScreenContent()
}
