package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.AnimationPipeline
import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessageSubtype
import ai.gardetor.app.domain.models.messages.ChatMessageType
import ai.gardetor.app.ui.chat.model.Reaction

interface ChatRepository {
    /**
     * Every call takes both userId and chatId, since a chat is addressed within its user.
     */
    suspend fun sendMessage(userId: String, chatId: String, chatMessage: ChatMessage): Any
    suspend fun deleteMessage(userId: String, chatId: String, messageId: String): Any
    suspend fun fetchMessage(userId: String, chatId: String, messageId: String): Any
    suspend fun fetchChat(userId: String, chatId: String): Any
    suspend fun updateMessageMedia(userId: String, chatId: String, messageId: String, mediaData: MediaData): Any
    /**
     * messagesContext and originalContext are passed separately, so the prior context can be sent
     * alongside the edited context.
     */
    suspend fun editMessage(
        userId: String,
        userName: String,
        userPronoun: Pronoun,
        chatId: String,
        messageId: String,
        message: String,
        containsMedia: Boolean,
        mediaUrl: String?,
        messagesContext: List<ChatMessage>,
        originalContext: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String,
        botFacts: List<String>,
        splitResponse: String
    ): Any
    /**
     * The reaction and the bot message being regenerated travel together with the chat context and
     * bot description.
     */
    suspend fun regenerateResponse(
        userId: String,
        userName: String,
        userPronoun: Pronoun,
        chatId: String,
        reaction: Reaction,
        message: BotChatMessage,
        containsMedia: Boolean,
        mediaUrl: String?,
        messagesContext: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String,
        botFacts: List<String>,
        splitResponse: String
    ): Any
    /**
     * userPronounce is the user's pronoun; accessLevel is passed through as a plain string.
     */
    suspend fun startBotChat(
        userId: String,
        userName: String,
        userPronounce: Pronoun,
        accessLevel: String,
        bot: Bot,
        messagesContext: List<ChatMessage>
    ): Any
    suspend fun fetchMediaForMessage(
        userId: String,
        chatId: String,
        messageId: String,
        avatarUrl: String,
        accessLevel: String,
        mediaId: String
    ): Any
    /**
     * experienceId and giftId may be null; isRetry marks a repeat of an earlier send and
     * animationPipeline selects how the reply is animated.
     */
    suspend fun sendMessageWithAnimation(
        userId: String,
        userName: String,
        userPronoun: Pronoun,
        accessLevel: String,
        bot: Bot,
        messagesContext: List<ChatMessage>,
        previousMessages: List<ChatMessage>,
        isLipsyncAvailable: Boolean,
        experienceId: String?,
        isRetry: Boolean,
        animationPipeline: AnimationPipeline,
        giftId: Int?
    ): Any
    /**
     * Callers supply the id and timestamp themselves; giftId and the media fields default to null,
     * so text-only messages can omit them, while split has no default.
     */
    suspend fun addMessage(
        id: String,
        timestamp: Double,
        userId: String,
        chatId: String,
        senderId: String,
        senderName: String,
        botName: String,
        message: String,
        previousMessage: List<ChatMessage>,
        type: ChatMessageType,
        subtype: ChatMessageSubtype,
        isResponseToSexting: Boolean?,
        imageBase64: String?,
        experienceId: String?,
        giftId: Int? = null,
        mediaUrl: String? = null,
        mediaType: String? = null,
        mediaData: MediaData? = null,
        split: String
    ): Any
    /**
     * Only chatScore is required; each per-aspect score may be null when not given.
     */
    suspend fun rateChat(
        userId: String,
        userName: String,
        userPronoun: Pronoun,
        chatId: String,
        context: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String,
        botFacts: List<String>,
        chatScore: Int,
        engagementScore: Int?,
        memoryScore: Int?,
        roleConsistencyScore: Int?,
        intelligenceScore: Int?,
        photosScore: Int?,
        splitResponse: String
    ): Any
    /**
     * deletedMessageIndex is a position in messagesContext, so the list must be the one the index
     * was taken from.
     */
    suspend fun resendAfterDeletion(
        userId: String,
        userName: String,
        userPronoun: Pronoun,
        deletedMessageIndex: Int,
        containsMedia: Boolean,
        mediaUrl: String?,
        messagesContext: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String,
        botFacts: List<String>,
        splitResponse: String
    ): Any
}
