package ai.gardetor.app.ui.botprofile.model

sealed class BotProfileSingleEvent {
    data object ShowPremiumDialog : BotProfileSingleEvent()
    data class ShareBot(val botId: String) : BotProfileSingleEvent()
    data object ShowMessage : BotProfileSingleEvent()
    /**
     * index picks the entry of picturesList to show first. It is not range-checked here.
     */
    data class ShowPicture(
        val picturesList: List<BotProfilePicture>,
        val index: Int
    ) : BotProfileSingleEvent()
}
