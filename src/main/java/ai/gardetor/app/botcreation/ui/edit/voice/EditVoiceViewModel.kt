/*
 * Backs a voice-editing screen. It stores the voice passed in at start and shows that voice's
 * group, or Feminine when there is none. It lets the user switch groups and pick a voice, and it
 * emits one-off events to play a voice, return one or go back. initViewModel must run first,
 * because onVoiceSelected compares each new pick against the stored starting voice.
 */
package ai.gardetor.app.botcreation.ui.edit.voice

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.ui.edit.voice.model.EditVoiceSingleEvent
import ai.gardetor.app.botcreation.ui.edit.voice.model.EditVoiceViewState
import ai.gardetor.app.botcreation.ui.model.BotVoicesGroup
import ai.gardetor.app.botcreation.ui.model.SelectedVoice

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class EditVoiceViewModel @Inject constructor() :
    BaseViewModel<EditVoiceViewState, EditVoiceSingleEvent>(EditVoiceViewState()) {

    /**
     * Voice passed to initViewModel, kept outside the view state so every later pick is compared
     * against this starting value.
     */
    private var selectedVoice: SelectedVoice? = null

    fun initViewModel(selectedVoice: SelectedVoice?) {
        this.selectedVoice = selectedVoice
        updateState {
            it.copy(
                botVoicesGroup = selectedVoice?.botVoicesGroup ?: BotVoicesGroup.Feminine,
                selectedVoice = selectedVoice
            )
        }
    }

    fun onBackClicked() {
        sendSingleEvent(EditVoiceSingleEvent.Back)
    }

    fun onFeminineVoiceSelected() {
        updateState { it.copy(botVoicesGroup = BotVoicesGroup.Feminine) }
    }

    fun onMasculineVoiceSelected() {
        updateState { it.copy(botVoicesGroup = BotVoicesGroup.Masculine) }
    }

    fun returnSelectedVoice() {
        // Nothing is sent while no voice is picked, and only the voice name leaves the screen, not
        // its group or position.
        state.selectedVoice?.characterVoice?.let { sendSingleEvent(EditVoiceSingleEvent.ReturnVoice(it)) }
    }

    fun onVoiceSelected(voice: String, botVoicesGroup: BotVoicesGroup, listPosition: Int) {
        val selectedVoice = SelectedVoice(
            characterVoice = voice,
            position = listPosition,
            botVoicesGroup = botVoicesGroup
        )
        updateState {
            it.copy(
                // The button is enabled only when the choice differs from the initial voice
                buttonEnable = selectedVoice != this@EditVoiceViewModel.selectedVoice,
                selectedVoice = selectedVoice
            )
        }
        // Playback is requested on every pick, whether or not the button becomes enabled.
        sendSingleEvent(EditVoiceSingleEvent.PlayVoice(selectedVoice))
    }
}
