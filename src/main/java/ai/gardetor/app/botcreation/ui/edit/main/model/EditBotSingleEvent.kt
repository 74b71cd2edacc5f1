/*
 * One-off events sent from the bot editing screen: go back, show the subscription screen, or open
 * a sub-editor seeded with the current avatar, emotion or voice.
 */
package ai.gardetor.app.botcreation.ui.edit.main.model

import ai.gardetor.app.botcreation.domain.model.BotEmotion

sealed class EditBotSingleEvent {

    data object Back : EditBotSingleEvent()

    data object ShowSubscription : EditBotSingleEvent()

    /**
     * Both avatar values are nullable, so the avatar editor may receive neither, one or both.
     */
    data class ShowEditAvatarScreen(
        val avatarImage: String?,
        val avatarUrl: String?,
    ) : EditBotSingleEvent()

    data class ShowEditEmotionScreen(
        val emotion: BotEmotion?,
    ) : EditBotSingleEvent()

    data class ShowEditVoiceScreen(
        val voice: String?,
    ) : EditBotSingleEvent()

}
