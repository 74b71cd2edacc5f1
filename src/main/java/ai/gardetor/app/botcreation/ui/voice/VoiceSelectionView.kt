/*
 * Embeds VoiceSelectionLayout in Compose. The factory creates the view once and wires its
 * callbacks, and each update pushes the current voice and group into it, skipping a null voice so
 * the view keeps its previous selection.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.botcreation.ui.model.BotVoicesGroup
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun VoiceSelectionView(
    modifier: Modifier = Modifier,
    selectedVoice: SelectedVoice?,
    group: BotVoicesGroup,
    onVoiceChange: (voice: SelectedVoice) -> Unit = { _ -> },
    onGroupChange: (group: BotVoicesGroup) -> Unit = {},
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            VoiceSelectionLayout(context).apply {
                // These listeners are set only at creation, so callbacks passed in later
                // recompositions do not replace them.
                voiceChangeListener = onVoiceChange
                voiceGroupChangeListener = onGroupChange
            }
        },
        update = { view ->
            if (selectedVoice != null) view.setVoice(selectedVoice)
            view.setVoiceGroup(group)
        }
    )
}
