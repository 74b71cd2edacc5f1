package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Suppress("ktlint:standard:filename")
object ComposableSingletonsHorizontalItemViewKt3 {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.TopStart) {
            // Same selected state as the first preview: empty image model, "Voice", switch on.
            // Toggle callbacks are ignored.
            HorizontalItemWithSwitchView(
                model = "",
                key = "Voice",
                checked = true,
            ) { }
        }
    }
}
