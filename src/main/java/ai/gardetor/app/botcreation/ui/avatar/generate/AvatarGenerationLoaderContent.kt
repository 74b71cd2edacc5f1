package ai.gardetor.app.botcreation.ui.avatar.generate

import androidx.compose.runtime.Composable

// Shared loader content of the avatar generation bottom sheet
internal val avatarGenerationLoaderContent: @Composable () -> Unit = {
    Loader()
}
