package ai.gardetor.app.domain.interactor

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.AnimationPipeline
import ai.gardetor.app.domain.models.chat.BotMessage
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.SystemMessage
import ai.gardetor.app.domain.models.messages.UserChatMessage
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.Reaction

/**
 * Every suspending operation here reports failure through Result rather than by throwing.
 */
interface ChatInteractor {

    suspend fun loadChat(chatId: String): Result<Chat>

    /**
     * The score and the rate map are sent together with the split and the message context, so one
     * call records a single rating for the whole chat.
     */
    suspend fun setChatRate(
        bot: Bot,
        chat: Chat,
        context: List<ChatMessage>,
        split: String,
        chatScore: Int,
        rateMap: Map<String, Any?>
    ): Result<Unit>

    fun isLipsyncAvailable(): Boolean

    /**
     * A null experienceId is accepted, and the return type is left untyped.
     */
    suspend fun fetchExperience(bot: Bot, experienceId: String?): Any?

    suspend fun generateBotResponse(
        bot: Bot,
        messagesContext: List<ChatMessage>,
        previousMessages: List<UserChatMessage>,
        isLipsyncAvailable: Boolean,
        experienceId: String?,
        isRetry: Boolean,
        animationPipeline: AnimationPipeline
    ): Result<Unit>

    /**
     * The list may hold null entries, so callers must filter them before display.
     */
    suspend fun generateSuggestions(
        bot: Bot,
        messagesContext: List<ChatMessage>
    ): Result<List<String?>>

    suspend fun saveMessage(
        chatId: String,
        chatMessage: ChatMessage
    ): Result<Unit>

    suspend fun generatePhotoMessage(
        bot: Bot,
        chat: Chat,
        item: ChatItem.PhotoBotMessage
    ): Result<BotMessage>

    /**
     * The mediaUrl parameter is non-null even when containsMedia is false, so callers pass a
     * placeholder in that case.
     */
    suspend fun sendMediaMessage(
        bot: Bot,
        chatId: String,
        messageId: String,
        message: String,
        containsMedia: Boolean,
        mediaUrl: String,
        originalContext: List<ChatMessage>
    ): Result<Unit>

    suspend fun updateBotMessage(
        chatId: String,
        bot: Bot,
        botMessage: BotMessage
    ): Result<Unit>

    suspend fun resetChat(): Result<Unit>

    suspend fun addUserMessage(
        chatId: String,
        chatMessage: UserChatMessage
    ): Result<Unit>

    suspend fun addSystemMessage(
        chatId: String,
        chatMessage: SystemMessage
    ): Result<Unit>

    suspend fun deleteMessage(chatId: String, messageId: String): Result<Unit>

    suspend fun reactToMessage(
        bot: Bot,
        chatId: String,
        reaction: Reaction,
        botChatMessage: BotChatMessage,
        messagesContext: List<ChatMessage>
    ): Result<Unit>

    /**
     * The originalContext parameter carries the prior messages separately from the new message
     * being sent.
     */
    suspend fun sendMessage(
        chat: Chat,
        bot: Bot,
        message: ChatMessage,
        originalContext: List<ChatMessage>
    ): Result<Unit>

    suspend fun sendReaction(reaction: Reaction): Result<Unit>

    suspend fun deleteChat(chatId: String): Result<Unit>

    suspend fun attachMedia(
        chat: Chat,
        item: ChatItem.PhotoBotMessage,
        mediaData: MediaData
    ): Result<Unit>
}
