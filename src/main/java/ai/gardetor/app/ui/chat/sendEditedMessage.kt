/*
 * Extension on ChatViewModel that resends an edited message through the chat interactor and then
 * records the edit in analytics. The two steps run in order in separate try blocks. A send failure
 * goes to handleError and stops before analytics, while an analytics failure is reported but
 * leaves the send done.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage

suspend fun ai.gardetor.app.ui.chat.ChatViewModel.sendEditedMessage(
    old: ChatMessage,
    instruction: String,
    caption: String,
    media: List<String>
) {
    val oldMsg = old
    // The old media URL is reused only when the old message is a BotChatMessage with media.
    // Otherwise hasMedia is false and mediaUri is null.
    val oldUrl = (oldMsg as? BotChatMessage)?.mediaData?.mediaUrl
    try {
        chatInteractor.sendMediaMessage(
            bot       = bot,
            chatId    = currentChat.id,
            content   = instruction,
            text      = caption,
            hasMedia  = oldUrl != null,
            mediaUri  = oldUrl,
            mediaMap  = media
        )
    } catch (t: Throwable) {
        handleError(t)
        return
    }
    try {
        analyticsPlugin.trackMessageEdited(
            chat    = currentChat,
            bot     = bot,
            split   = (oldMsg as? BotChatMessage)?.split
        )
    } catch (t: Throwable) {
        handleError(t)
    }
}
