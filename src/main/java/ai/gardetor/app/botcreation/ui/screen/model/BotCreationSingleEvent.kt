/*
 * Defines the one-shot events the bot creation screen sends for the UI to handle once, such as
 * opening the voice, emotion or avatar sheet, showing an error, opening a chat with the created
 * bot, or showing a subscription paywall.
 */
package ai.gardetor.app.botcreation.ui.screen.model

import ai.gardetor.app.botcreation.ui.model.BotCreationError
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.subscription.model.PaywallPlaces

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class BotCreationSingleEvent {

    data object ShowVoiceSelectionBottomSheet : BotCreationSingleEvent()
    data object ShowEmotionSelectionBottomSheet : BotCreationSingleEvent()
    data object ShowAvatarSelectionBottomSheet : BotCreationSingleEvent()
    data class ShowError(val botCreationError: BotCreationError, val throwable: Throwable) : BotCreationSingleEvent()
    data class ExitAndOpenChat(val bot: Bot) : BotCreationSingleEvent()
    data object UnderageContentDetected : BotCreationSingleEvent()
    data object BackPressed : BotCreationSingleEvent()
    data object Exit : BotCreationSingleEvent()
    data class ShowSubscriptionPaywall(val paywallPlaces: PaywallPlaces) : BotCreationSingleEvent()
}
