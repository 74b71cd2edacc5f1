/*
 * Extension that adds a user message to the current chat and passes any exception, including one
 * from getChatOrThrow, to handleError.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.messages.UserChatMessage

suspend fun ai.gardetor.app.ui.chat.ChatViewModel.sendUserMessage(message: UserChatMessage) {
    try {
        chatInteractor.addUserMessage(getChatOrThrow().id, message)
    } catch (e: Exception) {
        handleError(e)
    }
}
