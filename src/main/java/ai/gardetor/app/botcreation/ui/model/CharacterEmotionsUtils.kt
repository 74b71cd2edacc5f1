/*
 * Maps each BotEmotion to its Android resources: an answer string, an icon drawable and a label
 * string. The three functions are independent exhaustive when expressions with no else branch.
 * Adding an enum value therefore stops compilation until every function maps it. The annotations
 * let lint check that callers use each result as the matching kind of resource id.
 */
package ai.gardetor.app.botcreation.ui.model

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Returns the string id of the answer text for the emotion, e.g. JOY gives
 * bot_creation_emotion_answer_joy.
 */
@StringRes
fun getEmotionAnswerRes(botEmotion: BotEmotion): Int = when (botEmotion) {
    BotEmotion.NEUTRAL -> R.string.bot_creation_emotion_answer_neutral
    BotEmotion.APPROVAL -> R.string.bot_creation_emotion_answer_approval
    BotEmotion.SADNESS -> R.string.bot_creation_emotion_answer_sadness
    BotEmotion.JOY -> R.string.bot_creation_emotion_answer_joy
    BotEmotion.CURIOSITY -> R.string.bot_creation_emotion_answer_curiosity
    BotEmotion.ANGER -> R.string.bot_creation_emotion_answer_anger
    BotEmotion.FUNNY -> R.string.bot_creation_emotion_answer_funny
    BotEmotion.LOVE -> R.string.bot_creation_emotion_answer_love
    BotEmotion.CREATIVITY -> R.string.bot_creation_emotion_answer_creativity
}

/**
 * Returns the drawable id of the emotion's icon, meant for image loading rather than text.
 */
@DrawableRes
fun getEmotionIconRes(botEmotion: BotEmotion): Int = when (botEmotion) {
    BotEmotion.NEUTRAL -> R.drawable.ic_emotion_neutral
    BotEmotion.APPROVAL -> R.drawable.ic_emotion_approval
    BotEmotion.SADNESS -> R.drawable.ic_emotion_sadness
    BotEmotion.JOY -> R.drawable.ic_emotion_joy
    BotEmotion.CURIOSITY -> R.drawable.ic_emotion_curiosity
    BotEmotion.ANGER -> R.drawable.ic_emotion_anger
    BotEmotion.FUNNY -> R.drawable.ic_emotion_funny
    BotEmotion.LOVE -> R.drawable.ic_emotion_love
    BotEmotion.CREATIVITY -> R.drawable.ic_emotion_creativity
}

/**
 * Returns the string id of the emotion's short display label, separate from the answer text above.
 */
@StringRes
fun getEmotionLabelRes(botEmotion: BotEmotion): Int = when (botEmotion) {
    BotEmotion.NEUTRAL -> R.string.bot_creation_emotion_neutral
    BotEmotion.APPROVAL -> R.string.bot_creation_emotion_approval
    BotEmotion.SADNESS -> R.string.bot_creation_emotion_sadness
    BotEmotion.JOY -> R.string.bot_creation_emotion_joy
    BotEmotion.CURIOSITY -> R.string.bot_creation_emotion_curiosity
    BotEmotion.ANGER -> R.string.bot_creation_emotion_anger
    BotEmotion.FUNNY -> R.string.bot_creation_emotion_funny
    BotEmotion.LOVE -> R.string.bot_creation_emotion_love
    BotEmotion.CREATIVITY -> R.string.bot_creation_emotion_creativity
}
