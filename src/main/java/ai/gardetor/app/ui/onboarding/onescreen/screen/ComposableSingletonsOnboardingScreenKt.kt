package ai.gardetor.app.ui.onboarding.onescreen.screen

import ai.gardetor.app.ui.onboarding.composable.OnboardingScreenContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared composable lambda that renders the onboarding content inside the given paddings
@JvmField
var `lambda-1`: @Composable (PaddingValues) -> Unit =
    @Composable { contentPaddings ->
        OnboardingScreenContent(
            modifier = Modifier.padding(paddingValues = contentPaddings))
    }
