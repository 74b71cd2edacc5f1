/*
 * Connects a cloud chat-history store with a remote chat API. The history store
 * (userHistoryCloudDataSource) keeps messages, reactions, edits and media. The API produces bot
 * replies, smart replies and media, and receives feedback such as edits, reactions, deletions and
 * survey ratings. Every public method does its work on Dispatchers.IO, so callers can invoke it
 * from the main thread. Each request to the API gets its message context from the shared
 * toMessageResponses extension. getResponse additionally decodes an optional base64 video into a
 * local file Uri through the injected Context.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.data.source.remote.ChatApi
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource
import ai.gardetor.app.data.source.remote.model.chat.request.DeleteMessageRequest
import ai.gardetor.app.data.source.remote.model.chat.request.EditMessageRequest
import ai.gardetor.app.data.source.remote.model.chat.request.MediaRequest
import ai.gardetor.app.data.source.remote.model.chat.request.MessagesRequest
import ai.gardetor.app.data.source.remote.model.chat.request.ReactionRequest
import ai.gardetor.app.data.source.remote.model.chat.request.SmartRepliesRequest
import ai.gardetor.app.data.source.remote.model.chat.request.SurveyResultsRequest
import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse
import ai.gardetor.app.data.source.remote.model.chat.response.SmartRepliesResponse
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chat.AnimationPipeline
import ai.gardetor.app.domain.models.chat.BotMessage
import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessageSubtype
import ai.gardetor.app.domain.models.messages.ChatMessageType
import ai.gardetor.app.domain.models.messages.SystemMessage
import ai.gardetor.app.domain.repository.ChatRepository
import ai.gardetor.app.domain.repository.UserHistoryCloudDataSource
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.createFileFromBytes

import android.content.Context
import android.net.Uri
import android.util.Base64

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * In the shown code, the Android Context field is used only by toVideoUri to write decoded video
 * bytes to a file.
 */
class ChatRepositoryImpl(
    private val context: Context,
    private val api: ChatApi,
    private val userHistoryCloudDataSource: UserHistoryCloudDataSource,
    private val reportInappropriateCloudDataSource: ReportInappropriateCloudDataSource,
) : ChatRepository {

    override suspend fun getMessages(
        userId: String,
        chatId: String,
        lastMessage: ChatMessage?,
    ): List<ChatMessage> = withContext(Dispatchers.IO) {
        // lastMessage is forwarded unchanged, so any paging relative to it, and the meaning of a
        // null value, is decided by userHistoryCloudDataSource.
        userHistoryCloudDataSource.fetchMessages(userId, chatId, lastMessage)
    }

    override suspend fun getGreetingMessageId(
        userId: String,
        chatId: String
    ): String? = withContext(Dispatchers.IO) {
        // A null result from the data source is returned to the caller as is.
        userHistoryCloudDataSource.getGreetingMessageId(userId, chatId)
    }

    /**
     * Both removeMessage and deleteMessage only forward to different history data-source methods,
     * so any difference between them lies in that data source.
     */
    override suspend fun removeMessage(
        userId: String,
        chatId: String,
        messageId: String,
    ) = withContext(Dispatchers.IO) {
        userHistoryCloudDataSource.removeMessage(userId, chatId, messageId)
    }

    override suspend fun deleteMessage(
        userId: String,
        chatId: String,
        messageId: String
    ) = withContext(Dispatchers.IO) {
        userHistoryCloudDataSource.deleteMessage(userId, chatId, messageId)
    }

    override suspend fun saveMediaData(
        userId: String,
        chatId: String,
        messageId: String,
        mediaData: MediaData,
    ) = withContext(Dispatchers.IO) {
        // Stores media for an existing message; getMedia reaches the same history call after a
        // successful API fetch.
        userHistoryCloudDataSource.saveMediaData(userId, chatId, messageId, mediaData)
    }

    /**
     * The new text in message goes only to the history store. The API learns of the edit only by
     * comparing messagesContext with originalContext, and chatId and messageId are likewise used
     * only for the history write.
     */
    override suspend fun editMessage(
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
        splitResponse: String,
    ): Unit = withContext(Dispatchers.IO) {
        // The API notification and the history update run concurrently as children of the
        // withContext scope, in no fixed order. awaitAll rethrows the first failure, and that
        // failure cancels the sibling, so an API error can leave the history edit undone or only
        // partly applied.
        listOf(
            async {
                api.addEditedMessage(
                    EditMessageRequest(
                        context = messagesContext.toMessageResponses(),
                        prevContext = originalContext.toMessageResponses(),
                        containsMedia = containsMedia,
                        mediaUrl = mediaUrl,
                        botId = botId,
                        botName = botName,
                        botPronoun = botPronoun,
                        botFacts = botFacts,
                        userId = userId,
                        userName = userName,
                        userPronouns = userPronoun?.pronoun,
                        split = splitResponse,
                    ),
                )
            },
            async {
                userHistoryCloudDataSource.editMessage(userId, chatId, messageId, message)
            },
        ).awaitAll()
    }

    override suspend fun addReaction(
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
        splitResponse: String?,
    ) = withContext(Dispatchers.IO) {
        // A null splitResponse skips the API report entirely, but the reaction is still written to
        // the history below.
        if (splitResponse != null) {
            // Any reaction that is not an upvote is sent as "downvote". Its value is sent as the
            // description only when isDownvote() is true, so a reaction that is neither kind goes
            // out as "downvote" with a null description.
            val response = ReactionRequest(
                response = message.message,
                context = messagesContext.toMessageResponses(),
                reaction = if (reaction.isUpvote()) "upvote" else "downvote",
                reactionDescription = if (reaction.isDownvote()) reaction.value else null,
                containsMedia = containsMedia,
                mediaUrl = mediaUrl,
                botId = botId,
                botName = botName,
                botPronoun = botPronoun,
                botFacts = botFacts,
                userId = userId,
                userName = userName,
                userPronouns = userPronoun?.pronoun,
                split = splitResponse,
            )
            // The API call runs before the history write in the same coroutine, so an exception
            // here means the reaction is never saved to history.
            api.addReaction(response)
        }
        // The history entry is keyed by the bot message's own id, not by a server id.
        userHistoryCloudDataSource.saveReaction(userId, chatId, message.id, reaction)
    }

    override suspend fun getSmartReplies(
        userId: String,
        userName: String?,
        userPronoun: Pronoun?,
        accessLevel: String,
        bot: Bot,
        messagesContext: List<ChatMessage>
    ): SmartRepliesResponse =
        withContext(Dispatchers.IO) {
                // Always asks for exactly two candidates. predefined is the negation of
                // BotType.isCustom, so a custom bot is sent with predefined = false.
                api.getSmartReplies(
                    SmartRepliesRequest(
                        userId = userId,
                        userName = userName,
                        userPronounce = userPronoun?.pronoun,
                        accessLevel = accessLevel,
                        context = messagesContext.toMessageResponses(),
                        botId = bot.id,
                        name = bot.name,
                        characterPronoun = bot.pronoun?.pronoun,
                        personaFacts = bot.facts,
                        predefined = !BotType.isCustom(bot),
                        candidatesNum = 2,
                    ),
                )
            }

    override suspend fun getMedia(
        userId: String,
        chatId: String,
        messageId: String,
        avatarUrl: String,
        accessLevel: String,
        mediaId: String,
    ): MediaData? =
        withContext(Dispatchers.IO) {
            // When toMediaData yields null, nothing is saved and null is returned. Otherwise the
            // media is persisted to history before it is returned, and a failed save propagates
            // instead of returning the fetched media.
            api.getMediaResponse(
                MediaRequest(
                    avatarUrl = avatarUrl,
                    accessLevel = accessLevel,
                    mediaId = mediaId,
                ),
            ).toMediaData()?.also { mediaData ->
                userHistoryCloudDataSource.saveMediaData(userId, chatId, messageId, mediaData)
            }
        }

    /**
     * The returned bot message is built locally: its id is a fresh random UUID, and its timestamp
     * is the current time in fractional seconds, so 1234567 ms becomes 1234.567. Missing response
     * fields fall back to defaults: an empty message text and false for the sexting, photo-request
     * and experience-over flags. bot.idleUrl is sent as an empty string when null.
     */
    override suspend fun getResponse(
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
        giftId: Int?,
    ): BotMessage = withContext(Dispatchers.IO) {
        // Only the context is converted to MessageResponse form; previousMessages (the rejected
        // replies) is passed through unchanged and is also stored on the resulting bot message.
        val response = api.getResponse(
            MessagesRequest(
                userId = userId,
                userName = userName,
                userPronoun = userPronoun?.pronoun,
                accessLevel = accessLevel,
                messages = messagesContext.toMessageResponses(),
                previousMessages = previousMessages,
                botId = bot.id,
                name = bot.name,
                characterPronoun = bot.pronoun?.pronoun,
                emotion = bot.emotion?.emotion,
                persona = bot.facts,
                predefined = !BotType.isCustom(bot),
                lipsync = isLipsyncAvailable,
                voiceName = bot.voice,
                idleUrl = bot.idleUrl.orEmpty(),
                experienceId = experienceId,
                isRetry = isRetry,
                animationPipeline = animationPipeline,
            ),
        )
        // toVideoUri returns null when the base64 cannot be decoded, so a malformed video leaves
        // lipSyncVideoUrl null instead of failing the whole response.
        val videoUri = response.videoBase64?.let { toVideoUri(it) }
        // The video is decoded and written to a file whenever the response carries one, but the
        // resulting Uri is attached only when isLipsyncAvailable is true; otherwise videoUri is
        // null.
        BotMessage(
            botChatMessage = BotChatMessage(
                id = UUID.randomUUID().toString(),
                timestamp = System.currentTimeMillis() / 1000.0,
                message = response.response.orEmpty(),
                experienceId = experienceId,
                isEdited = false,
                isDeleted = false,
                previousMessages = previousMessages,
                senderId = bot.id,
                senderName = bot.name,
                reaction = null,
                isResponseToSexting = response.isUserMessageSexting ?: false,
                mediaData = response.mediaResponse?.toMediaData(),
                isMediaDataLoading = false,
                split = response.split,
            ),
            containsPhotoRequest = response.containsPhotoRequest ?: false,
            imageBase64 = response.imageBase64,
            lipSyncVideoUrl = if (isLipsyncAvailable) videoUri else null,
            isExperienceOver = response.isExperienceOver ?: false,
        )
    }

    /**
     * Writes one message to the cloud history; previousMessages may be null.
     */
    override suspend fun addMessage(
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
        giftId: Int?,
        mediaUrl: String?,
        mediaType: String?,
        mediaData: MediaData?,
        split: String?,
    ) = withContext(Dispatchers.IO) {
        // A system message's subtype is stored in the mediaType field, where the history reads it
        // back.
        userHistoryCloudDataSource.addMessage(
            id = id,
            timestamp = timestamp,
            userId = userId,
            chatId = chatId,
            senderId = senderId,
            senderName = senderName,
            botName = botName,
            message = message,
            previousMessage = previousMessages,
            type = type,
            isResponseToSexting = isResponseToSexting,
            imageBase64 = imageBase64,
            experienceId = experienceId,
            giftId = giftId,
            mediaUrl = mediaUrl,
            mediaType = mediaType ?: subtype?.subtype,
            mediaData = mediaData,
            split = split,
        )
    }

    /**
     * Sends survey ratings; only chatScore is required, the other categories may be null.
     */
    override suspend fun sendRating(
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
        splitResponse: String,
    ) {
        // A survey rates the whole chat, so it is always sent with no media.
        withContext(Dispatchers.IO) {
            // Inside this method, context refers to the List<ChatMessage> parameter, which shadows
            // the class's Android Context field.
            api.submitSurveyResults(
                surveyResultsRequest = SurveyResultsRequest(
                    context = context.toMessageResponses(),
                    containsMedia = false,
                    mediaUrl = null,
                    botId = botId,
                    botName = botName,
                    botPronoun = botPronoun,
                    botFacts = botFacts,
                    userId = userId,
                    userName = userName,
                    userPronouns = userPronoun?.pronoun,
                    chatScore = chatScore,
                    engagementScore = engagementScore,
                    memoryScore = memoryScore,
                    roleConsistencyScore = roleConsistencyScore,
                    intelligenceScore = intelligenceScore,
                    photosScore = photosScore,
                    split = splitResponse,
                ),
            )
        }
    }

    /**
     * Reports a deleted bot response to the API by its index in messagesContext; the history is
     * not touched here.
     */
    override suspend fun addDeleteMessage(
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
        splitResponse: String,
    ) {
        // The history store is not touched here, so removing the message from history is a
        // separate call.
        withContext(Dispatchers.IO) {
            // toMessageResponses maps one entry per message in the same order, so
            // deletedMessageIndex points at the same position in the sent context as in
            // messagesContext.
            api.addDeletedMessage(
                DeleteMessageRequest(
                    context = messagesContext.toMessageResponses(),
                    deletedMessageIndex = deletedMessageIndex,
                    containsMedia = containsMedia,
                    mediaUrl = mediaUrl,
                    botId = botId,
                    botName = botName,
                    botPronoun = botPronoun,
                    botFacts = botFacts,
                    userId = userId,
                    userName = userName,
                    userPronouns = userPronoun?.pronoun,
                    split = splitResponse,
                ),
            )
        }
    }

    /**
     * Returns a file Uri for the decoded bytes, or null when decoding fails.
     */
    private fun toVideoUri(videoBase64: String): Uri? {
        // Base64.decode with DEFAULT throws IllegalArgumentException on bad padding or characters;
        // runCatching turns that into null.
        val bytes = kotlin.runCatching {
            Base64.decode(videoBase64, Base64.DEFAULT)
        }.onFailure {
            // The failure is logged, not rethrown, and the function then returns null through the
            // elvis branch.
            AppLogger.logException(it)
        }.getOrNull() ?: return null
        // Only the decode step is guarded, so an exception from createFileFromBytes propagates to
        // getResponse.
        return Uri.fromFile(createFileFromBytes(context, bytes))
    }

    // Gift messages are sent to the API as user messages carrying the gift id
    private fun List<ChatMessage>.toMessageResponses(): List<MessageResponse> = map { message ->
        val botName = if (message is BotChatMessage) message.senderName else null
        // A gift message is always sent with role "user" and its giftId, whatever its own type
        // says. The timestamp is truncated to whole seconds by toInt(), so 1234.567 becomes 1234.
        if (message is SystemMessage.GiftMessage) {
            MessageResponse(
                "user",
                message.message,
                message.timestamp.toInt(),
                botName,
                message.giftId,
            )
        } else {
            // Every other message keeps its own type string as the role and carries no gift id.
            // botName is non-null only when the message is a BotChatMessage, taken from its
            // senderName.
            MessageResponse(
                message.type.type,
                message.message,
                message.timestamp.toInt(),
                botName,
                null,
            )
        }
    }
}
