/*
 * One-off events of the bot creation screen. Some carry data: an error kind with its cause, a bot
 * id for exit, or a voice to play.
 */
package ai.gardetor.app.botcreation.ui.model

sealed class BotCreationSingleEvent {

    data object BackPressed : BotCreationSingleEvent()

    data class ShowError(
        val botCreationError: BotCreationError,
        val throwable: Throwable,
    ) : BotCreationSingleEvent()

    data class ExitRequest(val botId: String) : BotCreationSingleEvent()

    data object UnderageContentDetected : BotCreationSingleEvent()

    data class PlayVoice(val voice: SelectedVoice) : BotCreationSingleEvent()

    data object TakePicture : BotCreationSingleEvent()

    data object ChoosePicture : BotCreationSingleEvent()
}
