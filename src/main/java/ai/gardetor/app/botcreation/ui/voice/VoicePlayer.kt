/*
 * Plays the bundled audio sample for a selected voice when this composable enters composition. The
 * voice name is matched against a remembered table of raw resources, and a MediaPlayer is created
 * and started. The player is kept in remembered state until its completion callback releases it
 * and clears that state.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun PlayingVoice(characterVoice: SelectedVoice) {
    val context = LocalContext.current
    // Keys are lowercased here and the lookup lowercases the incoming name, so matching ignores
    // case; remember builds the table once per composition instance.
    val voiceRawIds = remember {
        mapOf(
            "FREYA".lowercase() to R.raw.voice_freya,
            "FAY".lowercase() to R.raw.voice_fay,
            "FERNANDA".lowercase() to R.raw.voice_fernanda,
            "FELICIA".lowercase() to R.raw.voice_felicia,
            "FIONA".lowercase() to R.raw.voice_fiona,
            "FALON".lowercase() to R.raw.voice_falon,
            "FLEUR".lowercase() to R.raw.voice_fleur,
            "FRANCHESCA".lowercase() to R.raw.voice_franchesca,
            "FELICITY".lowercase() to R.raw.voice_felicity,
            "MIGUEL".lowercase() to R.raw.voice_miguel,
            "MAX".lowercase() to R.raw.voice_max,
            "MADISON".lowercase() to R.raw.voice_madison,
            "MIKE".lowercase() to R.raw.voice_mike,
            "MARC".lowercase() to R.raw.voice_marc,
            "MATTHEW".lowercase() to R.raw.voice_matthew,
            "MASON".lowercase() to R.raw.voice_mason,
            "MIKAEL".lowercase() to R.raw.voice_mikael,
            "MARTIN".lowercase() to R.raw.voice_martin,
        )
    }
    val playerState = remember { mutableStateOf<MediaPlayer?>(null) }
    fun releasePlayer(player: MediaPlayer) {
        player.release()
        playerState.value = null
    }
    // Keyed on Unit, the effect runs once when the composable enters composition, so a later
    // change to characterVoice does not play a new sample.
    LaunchedEffect(key1 = Unit) {
        // A name with no entry in the table plays nothing.
        val resId = voiceRawIds[characterVoice.characterVoice.lowercase()] ?: return@LaunchedEffect
        playerState.value?.stop()
        MediaPlayer.create(context, resId).also { player ->
            player.start()
            // Releasing on completion frees the player and clears the state, so the stop call
            // above finds nothing to stop.
            player.setOnCompletionListener(::releasePlayer)
            playerState.value = player
        }
    }
}
