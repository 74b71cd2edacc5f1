/*
 * Shows the voice picker as an Android view inside Compose and keeps a sound pool for previews. A
 * pick in the view writes the shared selected-voice state. That write replays the voice's sound
 * and reaches the view again through the update. A group switch works the same way through the
 * local group state. The sound pool loads on first composition and is released when this content
 * leaves composition.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.botcreation.ui.model.BotVoicesGroup
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

class VoiceSelectionContent (
    private val selectedVoice: MutableState<SelectedVoice?>,
    private val voice: SelectedVoice?
) {
    @Composable
    fun composeContent(contentPaddings: PaddingValues) {
        // Starts from the given voice's group, or Feminine when there is none. Because remember
        // has no keys, a later change to voice does not reset it.
        var currentGroup by remember {
            mutableStateOf<BotVoicesGroup>(
                voice?.botVoicesGroup
                    ?: BotVoicesGroup.Feminine
            )
        }

        val context = LocalContext.current

        // Without keys, the pool is built and loaded once per time in composition, using the
        // context from first composition.
        val viewModel = remember {
            VoiceSoundPool().apply {
                loadSounds(context)
            }
        }

        // The Unit key means this runs only when leaving composition, releasing the same pool that
        // was loaded.
        DisposableEffect(Unit) {
            onDispose {
                viewModel.release()
            }
        }

        // Keyed on the selection, so it also plays a voice that is already selected on entry. A
        // write of an equal value does not play again.
        LaunchedEffect(selectedVoice.value) {
            selectedVoice.value?.let {
                viewModel.playSound(it.characterVoice.lowercase())
            }
        }

        val modifier = Modifier
            .padding(contentPaddings)
            .fillMaxWidth()
        // The factory builds the view once, while update runs again on each recomposition with the
        // current voice and group.
        AndroidView(
            factory = VoiceSelectionViewFactory(
                onVoiceSelected = { selectedVoice.value = it },
                onGroupSelected = { currentGroup = it }
            ),
            modifier = modifier,

            update = VoiceSelectionViewUpdate(
                selectedVoice.value,
                currentGroup
            )
        )
    }
}
