/*
 * Defines a closed set of one-off chat events, each either a payload-free singleton or a small
 * carrier of the data needed to act on it. Because the class is sealed, a when over
 * ChatSingleEvent can be exhaustive, so adding a case makes every such when handle it.
 */
package ai.gardetor.app.ui.chat.model

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.MessageContext
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import android.net.Uri

sealed class ChatSingleEvent {

    /**
     * A plain class, not a data class, so two ShowPhoto events with the same imageUrl are not
     * equal and print without their URL.
     */
    class ShowPhoto(val imageUrl: String):ChatSingleEvent()

    data object ScrollToBottom : ChatSingleEvent()

    data object ShowReview : ChatSingleEvent()

    data object ShowDialogSurvey : ChatSingleEvent()

    /**
     * Only itemId is required; bot and chat may be null.
     */
    data class ShowStore(
        val bot: Bot?,
        val chat: Chat?,
        val itemId: Int,
        ) : ChatSingleEvent()

    data class ShowDetailedSurvey(
        val bot: Bot?,
        val chat: Chat?,
        val botChatMessage: BotChatMessage?,
        val generalRating :Int
    ) : ChatSingleEvent()

    data class ShowWriteFeedback(
        val message: BotChatMessage,
        val context: List<MessageContext>,
        val bot: Bot
    ) : ChatSingleEvent()

    data object RequestPermission : ChatSingleEvent()

    data class PlayLipsyncVideo(
        val avatarIdle: Uri?,
        val lipSyncVideoUrl: Uri
    ) : ChatSingleEvent()

    data class PlayLipsyncAudio(
        val lipSyncUrl: Uri
    ) : ChatSingleEvent()

    data object ClearMessage : ChatSingleEvent()

    data class ShowSubscription(val placement: PaywallPlaces) : ChatSingleEvent()

    data class CopyMessage(val message: String) : ChatSingleEvent()

    data object ShowKeyboard: ChatSingleEvent()

    data class ShowEditMessageDialog(val message: ChatMessage) : ChatSingleEvent()

    data object Close: ChatSingleEvent()
}
