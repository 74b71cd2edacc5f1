/*
 * One-time screen events: ShareBot carries a bot id, and ShowPicture carries a list that may hold
 * null entries plus the position to open.
 */
package ai.gardetor.app.ui.botprofile.model

import ai.gardetor.app.domain.models.bot.PicturesSet

sealed class BotProfileSingleEvent {
    data object ShowPremiumDialog : BotProfileSingleEvent()
    data class ShareBot(val botId: String) : BotProfileSingleEvent()
    data object ShowMessage : BotProfileSingleEvent()
    data class ShowPicture(
        val picturesList: List<PicturesSet?>,
        val index: Int
    ) : BotProfileSingleEvent()
}
