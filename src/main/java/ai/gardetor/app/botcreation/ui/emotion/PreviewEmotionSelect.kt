/*
 * A (BotEmotion) -> Unit that discards every emotion passed to it and leaves all state untouched.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion

object PreviewEmotionSelect : (BotEmotion) -> Unit {
    private fun onEmotionSelected(emotion: BotEmotion) {}

    override fun invoke(emotion: BotEmotion) = onEmotionSelected(emotion)
}
