/*
 * One-off events the edit-voice screen emits: play a picked voice, hand back its name, or go back.
 */
package ai.gardetor.app.botcreation.ui.edit.voice.model

import ai.gardetor.app.botcreation.ui.model.SelectedVoice

sealed class EditVoiceSingleEvent {
    data class PlayVoice(val voice: SelectedVoice) : EditVoiceSingleEvent()
    data class ReturnVoice(val voiceName: String) : EditVoiceSingleEvent()
    object Back : EditVoiceSingleEvent()
}
