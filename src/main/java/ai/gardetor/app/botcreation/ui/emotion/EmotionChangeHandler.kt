/*
 * Turns the shared selection state into a (BotEmotion) -> Unit callback that stores each chosen
 * emotion in selected.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import androidx.compose.runtime.MutableState

class EmotionChangeHandler(
    private val selected: MutableState<BotEmotion?>
) : (BotEmotion) -> Unit {
    fun onEmotionSelected(emotion: BotEmotion) {
        selected.value = emotion
    }

    override fun invoke(emotion: BotEmotion) = onEmotionSelected(emotion)
}
