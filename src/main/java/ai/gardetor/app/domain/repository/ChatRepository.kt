/*
 * Declares the chat conversation operations. It pages stored messages, writes, edits and deletes
 * them, and asks for bot replies, smart replies, media, ratings and reaction or deletion notices.
 * The feedback-style calls (editMessage, addReaction, sendRating, addDeleteMessage) all carry the
 * same bundle: user id, name and pronoun, a message context list, and the bot's id, name, pronoun
 * and facts plus a split string. A caller gathers these from the current chat and bot before
 * calling. getResponse and getSmartReplies instead take the whole Bot and an accessLevel string.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.data.source.remote.model.chat.response.SmartRepliesResponse
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.AnimationPipeline
import ai.gardetor.app.domain.models.chat.BotMessage
import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessageSubtype
import ai.gardetor.app.domain.models.messages.ChatMessageType
import ai.gardetor.app.ui.chat.model.Reaction

interface ChatRepository {
    suspend fun getMessages(userId: String, chatId: String, lastMessage: ChatMessage?): List<ChatMessage>
    suspend fun getGreetingMessageId(userId: String, chatId: String): String?
    suspend fun removeMessage(userId: String, chatId: String, messageId: String)
    suspend fun deleteMessage(userId: String, chatId: String, messageId: String)
    suspend fun saveMediaData(userId: String, chatId: String, messageId: String, mediaData: MediaData)
    /**
     * Takes two separate context lists, messagesContext and originalContext, alongside the new
     * message text, so callers must supply both.
     */
    suspend fun editMessage(
        userId: String,
        userName: String?,
        userPronoun: Pronoun?,
        chatId: String,
        messageId: String,
        message: String,
        containsMedia: Boolean,
        mediaUrl: String?,
        messagesContext: List<ChatMessage>,
        originalContext: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String?,
        botFacts: List<String>,
        splitResponse: String
    )
    /**
     * The reaction and the bot message it is about travel together with the chat context and
     * bot description.
     */
    suspend fun addReaction(
        userId: String,
        userName: String?,
        userPronoun: Pronoun?,
        chatId: String,
        reaction: Reaction,
        message: BotChatMessage,
        containsMedia: Boolean,
        mediaUrl: String?,
        messagesContext: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String?,
        botFacts: List<String>,
        splitResponse: String?
    )
    /**
     * userPronoun is the user's pronoun; accessLevel is passed through as a plain string.
     */
    suspend fun getSmartReplies(
        userId: String,
        userName: String?,
        userPronoun: Pronoun?,
        accessLevel: String,
        bot: Bot,
        messagesContext: List<ChatMessage>
    ): SmartRepliesResponse
    /**
     * The result is nullable, so callers must handle a missing MediaData.
     */
    suspend fun getMedia(
        userId: String,
        chatId: String,
        messageId: String,
        avatarUrl: String,
        accessLevel: String,
        mediaId: String
    ): MediaData?
    suspend fun getResponse(
        userId: String,
        userName: String?,
        userPronoun: Pronoun?,
        accessLevel: String,
        bot: Bot,
        messagesContext: List<ChatMessage>,
        previousMessages: List<String>?,
        isLipsyncAvailable: Boolean,
        experienceId: String?,
        isRetry: Boolean,
        animationPipeline: AnimationPipeline?,
        giftId: Int?
    ): BotMessage
    /**
     * giftId, mediaUrl, mediaType and mediaData default to null, but split follows them without a
     * default. A call that skips the defaults must therefore name split, as in split = null.
     */
    suspend fun addMessage(
        id: String,
        timestamp: Double,
        userId: String,
        chatId: String,
        senderId: String?,
        senderName: String?,
        botName: String?,
        message: String,
        previousMessages: List<String>?,
        type: ChatMessageType,
        subtype: ChatMessageSubtype?,
        isResponseToSexting: Boolean?,
        imageBase64: String?,
        experienceId: String?,
        giftId: Int? = null,
        mediaUrl: String? = null,
        mediaType: String? = null,
        mediaData: MediaData? = null,
        split: String?
    )
    /**
     * Only chatScore is required; the per-aspect scores are nullable, so a rating can leave any of
     * them out.
     */
    suspend fun sendRating(
        userId: String,
        userName: String?,
        userPronoun: Pronoun?,
        chatId: String,
        context: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String?,
        botFacts: List<String>,
        chatScore: Int,
        engagementScore: Int?,
        memoryScore: Int?,
        roleConsistencyScore: Int?,
        intelligenceScore: Int?,
        photosScore: Int?,
        splitResponse: String
    )
    /**
     * Identifies the deleted message by an Int index rather than by a message id, and takes no
     * chatId.
     */
    suspend fun addDeleteMessage(
        userId: String,
        userName: String?,
        userPronoun: Pronoun?,
        deletedMessageIndex: Int,
        containsMedia: Boolean,
        mediaUrl: String?,
        messagesContext: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String?,
        botFacts: List<String>,
        splitResponse: String
    )
}
