/*
 * Builds the voice selection tab: a local group filter, seeded from the selected voice's group or
 * Feminine when none is selected, drives VoiceSelectionView. A VoiceSoundPool is loaded once and
 * released on dispose, and each new selected voice plays its sound.
 */
package ai.gardetor.app.botcreation.ui.screen.tab

import ai.gardetor.app.botcreation.ui.model.BotVoicesGroup
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import ai.gardetor.app.botcreation.ui.voice.VoiceSelectionView
import ai.gardetor.app.botcreation.ui.voice.VoiceSoundPool

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import java.util.Locale

@Composable
fun VoiceSelectionTab(
    viewState: BotCreationViewState,
    viewModel: BotCreationViewModel,
) {
    // With no remember key, the filter is seeded once; afterwards only onGroupChange moves it, not
    // a new selection.
    val selectedFilter = remember {
        mutableStateOf(
            viewState.selectedVoice?.botVoicesGroup ?: BotVoicesGroup.Feminine
        )
    }

    // Create a reusable SoundPool instance
    val context = LocalContext.current
    val soundPool = remember {
        VoiceSoundPool().apply {
            loadSounds(context)
        }
    }

    // Clean up resources when the composable is disposed
    DisposableEffect(Unit) {
        onDispose {
            // Keyed on Unit, so release runs only when the tab leaves composition.
            soundPool.release()
        }
    }

    // Play sound when selected voice changes
    LaunchedEffect(viewState.selectedVoice) {
        // Reruns whenever the selected voice changes, including first composition; a null
        // selection plays nothing.
        viewState.selectedVoice?.let {
            // Locale.ROOT keeps the lowercase sound key the same on every device locale.
            soundPool.playSound(it.characterVoice.lowercase(Locale.ROOT))
        }
    }


    VoiceSelectionView(
        modifier = Modifier
            .height(600.dp),
        group = selectedFilter.value,
        selectedVoice = viewState.selectedVoice,
        onVoiceChange = viewModel::onVoiceChanged,
        onGroupChange = { filter ->
            selectedFilter.value = filter
        },
    )
}
