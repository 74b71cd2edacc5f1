/*
 * One-off events sent from the emotion editing screen: leave the screen, or report the edited
 * emotion.
 */
package ai.gardetor.app.botcreation.ui.edit.emotion.model

import ai.gardetor.app.botcreation.domain.model.BotEmotion

sealed class EditEmotionSingleEvent {

    object Back : EditEmotionSingleEvent()

    /**
     * Unlike the view state, this carries a non-null emotion.
     */
    data class EmotionEdited(
        val emotion: BotEmotion,
    ) : EditEmotionSingleEvent()
}
