package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Suppress("ktlint:standard:filename")
object ComposableSingletonsHorizontalItemViewKt2 {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.TopStart) {
            // Previews the switch in its off state, with an empty image model and the label
            // "Voice". The trailing lambda ignores toggles.
            HorizontalItemWithSwitchView(
                model = "",
                key = "Voice",
                checked = false,
            ) { }
        }
    }
}
