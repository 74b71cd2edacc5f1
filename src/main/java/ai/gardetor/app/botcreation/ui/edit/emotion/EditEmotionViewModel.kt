/*
 * Tracks the emotion picked on the edit screen and emits the events that close it. The initial
 * emotion is kept apart from state so that later picks can be compared with it.
 */
package ai.gardetor.app.botcreation.ui.edit.emotion

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.ui.edit.emotion.model.EditEmotionSingleEvent
import ai.gardetor.app.botcreation.ui.edit.emotion.model.EditEmotionViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditEmotionViewModel @Inject constructor() : BaseViewModel<EditEmotionViewState, EditEmotionSingleEvent>(
    EditEmotionViewState()
) {
    private var selectedEmotion: BotEmotion? = null

    fun initViewModel(emotion: BotEmotion?) {
        selectedEmotion = emotion
        updateState { it.copy(emotion = emotion) }
    }

    fun navigateBack() {
        sendSingleEvent(EditEmotionSingleEvent.Back)
    }

    fun onEmotionSelected(emotion: BotEmotion) {
        // Save is enabled only while the pick differs from the initial emotion, so picking the
        // initial one again disables it.
        updateState { it.copy(buttonEnabled = selectedEmotion != emotion, emotion = emotion) }
    }

    fun confirmEmotion() {
        // Does nothing while state holds no emotion.
        state.emotion?.let { sendSingleEvent(EditEmotionSingleEvent.EmotionEdited(it)) }
    }
}
