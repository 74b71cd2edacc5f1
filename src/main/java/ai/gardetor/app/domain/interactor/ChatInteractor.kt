package ai.gardetor.app.domain.interactor

import ai.gardetor.app.data.source.remote.model.chat.response.SmartRepliesResponse
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.AnimationPipeline
import ai.gardetor.app.domain.models.chat.BotMessage
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.SystemMessage
import ai.gardetor.app.domain.models.messages.UserChatMessage
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.ui.chat.survey.SurveyItem

/**
 * Every suspending operation here reports failure by throwing.
 */
interface ChatInteractor {

    suspend fun getMessageCounter(chatId: String): MessageCounter

    /**
     * Counts one sent message and returns the saved counter.
     */
    suspend fun tickMessageCounter(): MessageCounter

    /**
     * The score and the rate map are sent together with the split and the message context, so one
     * call records a single rating for the whole chat. Nothing is sent without a split.
     */
    suspend fun applyChatRating(
        bot: Bot,
        chat: Chat,
        context: List<ChatMessage>,
        split: String?,
        chatScore: Int,
        rateMap: Map<SurveyItem, Int>
    )

    fun isSoundEnabled(): Boolean

    /**
     * Gets or creates the bot's chat; a null experienceId keeps the stored one.
     */
    suspend fun fetchExperience(bot: Bot, experienceId: String?): Chat

    suspend fun generateBotResponse(
        bot: Bot,
        messagesContext: List<ChatMessage>,
        previousMessages: List<String>?,
        isLipsyncAvailable: Boolean,
        experienceId: String?,
        isRetry: Boolean,
        animationPipeline: AnimationPipeline?
    ): BotMessage

    suspend fun generateSuggestions(
        bot: Bot,
        messagesContext: List<ChatMessage>
    ): SmartRepliesResponse

    /**
     * One page of history, newest first, continuing after lastMessage.
     */
    suspend fun getChatHistory(chatId: String, lastMessage: ChatMessage?): List<ChatMessage>

    /**
     * The newest page of history.
     */
    suspend fun getLastMessages(chatId: String): List<ChatMessage>

    suspend fun getGreetingMessageId(chatId: String): String?

    suspend fun requestImage(
        bot: Bot,
        chat: Chat,
        item: ChatItem.PhotoBotMessage
    ): MediaData?

    /**
     * oldMessage is the message as it was before the edit; the media it carries is sent along.
     */
    suspend fun editMessage(
        bot: Bot,
        chat: Chat,
        oldMessage: ChatMessage?,
        messageId: String,
        message: String,
        originalContext: List<ChatMessage>
    )

    suspend fun addBotMessage(
        chatId: String,
        bot: Bot,
        botMessage: BotMessage
    )

    suspend fun addUserMessage(
        chatId: String,
        chatMessage: UserChatMessage
    )

    suspend fun addSystemMessage(
        chatId: String,
        chatMessage: SystemMessage
    )

    suspend fun removeMessage(chatId: String, messageId: String)

    suspend fun reactToMessage(
        bot: Bot,
        chatId: String,
        reaction: Reaction,
        botChatMessage: BotChatMessage,
        messagesContext: List<ChatMessage>
    )

    /**
     * The originalContext parameter carries the prior messages separately from the message
     * being deleted.
     */
    suspend fun deleteMessage(
        chat: Chat,
        bot: Bot,
        message: ChatMessage,
        originalContext: List<ChatMessage>
    )

    /**
     * True when this reaction makes the user eligible to be asked for a review.
     */
    suspend fun sendReaction(reaction: Reaction): Boolean

    suspend fun attachMedia(
        chat: Chat,
        item: ChatItem.PhotoBotMessage,
        mediaData: MediaData
    )
}
