package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Suppress("ktlint:standard:filename")
object ComposableSingletonsHorizontalItemViewKt4 {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.TopStart) {
            // Same unselected state as the second preview: empty image model, "Voice", switch off.
            // Toggle callbacks are ignored.
            HorizontalItemWithSwitchView(
                model = "",
                key = "Voice",
                checked = false,
            ) { }
        }
    }
}
