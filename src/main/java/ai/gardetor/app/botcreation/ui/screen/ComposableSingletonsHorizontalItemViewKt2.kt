package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Suppress("ktlint:standard:filename")
object ComposableSingletonsHorizontalItemViewKt2 {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.TopStart) {
            // Previews the switch in its off state, with empty text and the description "Voice".
            // The trailing lambda ignores toggles.
            HorizontalItemWithSwitchView(
                text = "",
                description = "Voice",
                isSelected = false,
            ) { }
        }
    }
}
