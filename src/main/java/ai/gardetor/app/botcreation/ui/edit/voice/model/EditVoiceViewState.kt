/*
 * Screen state holding whether the confirm button is enabled, the voice group on show and the
 * current pick; it starts disabled, Feminine, with nothing picked.
 */
package ai.gardetor.app.botcreation.ui.edit.voice.model

import ai.gardetor.app.botcreation.ui.model.BotVoicesGroup
import ai.gardetor.app.botcreation.ui.model.SelectedVoice

data class EditVoiceViewState(
    val buttonEnable: Boolean = false,
    val botVoicesGroup: BotVoicesGroup = BotVoicesGroup.Feminine,
    val selectedVoice: SelectedVoice? = null
)
