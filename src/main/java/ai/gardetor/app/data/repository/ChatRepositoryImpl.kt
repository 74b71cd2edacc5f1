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
 * Chat repository that combines the remote chat API with the per-user cloud history. Every public
 * call switches to Dispatchers.IO, so callers may invoke it from the main thread.
 */
class ChatRepositoryImpl(
    private val context: Context,
    private val api: ChatApi,
    private val userHistoryCloudDataSource: UserHistoryCloudDataSource,
    private val reportInappropriateCloudDataSource: ReportInappropriateCloudDataSource,
) : ChatRepository {

    /**
     * Reads a page of history for one user and bot, relative to lastMessage, which may be null.
     */
    override suspend fun getMessages(
        userId: String,
        botId: String,
        lastMessage: ChatMessage?,
    ): List<ChatMessage> = withContext(Dispatchers.IO) {
        userHistoryCloudDataSource.fetchMessages(userId, botId, lastMessage)
    }

    override suspend fun getGreetingMessageId(
        userId: String,
        botId: String
    ): String? = withContext(Dispatchers.IO) {
        userHistoryCloudDataSource.getGreetingMessageId(userId, botId)
    }

    /**
     * Delegates to the history source's removeMessage; deleteMessage below is a separate call on
     * the same source.
     */
    override suspend fun removeMessage(
        userId: String,
        botId: String,
        messageId: String,
    ) = withContext(Dispatchers.IO) {
        userHistoryCloudDataSource.removeMessage(userId, botId, messageId)
    }

    override suspend fun deleteMessage(
        userId: String,
        botId: String,
        messageId: String
    ) = withContext(Dispatchers.IO) {
        userHistoryCloudDataSource.deleteMessage(userId, botId, messageId)
    }

    override suspend fun saveMediaData(
        userId: String,
        botId: String,
        messageId: String,
        mediaData: MediaData,
    ) = withContext(Dispatchers.IO) {
        userHistoryCloudDataSource.saveMediaData(userId, botId, messageId, mediaData)
    }

    /**
     * Updates the edited message both on the API, with the old and new context, and in the stored
     * history.
     */
    override suspend fun editMessage(
        userId: String,
        userName: String,
        userPronoun: Pronoun?,
        chatId: String,
        messageId: String,
        messageText: String,
        containsPhotoRequest: Boolean,
        messageToDeleteId: String?,
        previousMessages: List<ChatMessage>,
        newPreviousMessages: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String,
        facts: List<String>,
        split: String?,
    ): Unit = withContext(Dispatchers.IO) {
        // The remote edit and the history edit run concurrently with no ordering between them. If
        // either fails, awaitAll rethrows that failure and the sibling coroutine is cancelled
        // along with the scope.
        listOf(
            async {
                api.addEditedMessage(
                    EditMessageRequest(
                        pastMessages = previousMessages.toMessageResponses(),
                        newMessages = newPreviousMessages.toMessageResponses(),
                        containsPhotoRequest = containsPhotoRequest,
                        messageToDeleteId = messageToDeleteId,
                        botId = botId,
                        botName = botName,
                        pronoun = botPronoun,
                        facts = facts,
                        userId = userId,
                        senderName = userName,
                        userPronoun = userPronoun?.pronoun,
                        split = split,
                    ),
                )
            },
            async {
                userHistoryCloudDataSource.editMessage(userId, chatId, messageId, messageText)
            },
        ).awaitAll()
    }

    /**
     * Records a user's reaction to a bot message.
     */
    override suspend fun addReaction(
        userId: String,
        userName: String,
        userPronoun: Pronoun?,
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
        splitResponse: String?,
    ) = withContext(Dispatchers.IO) {
        // The reaction is sent to the API only when a split value is present; the reaction is
        // saved to history in every case.
        if (splitResponse != null) {
            val response = ReactionRequest(
                responseToEdit = message.message,
                previousMessages = messagesContext.toMessageResponses(),
                reaction = if (reaction.isUpvote) "upvote" else "downvote",
                editedResponse = if (reaction.isDownvote) reaction.value else null,
                containsPhotoRequest = containsMedia,
                messageToEditId = mediaUrl,
                botId = botId,
                botName = botName,
                pronoun = botPronoun,
                facts = botFacts,
                userId = userId,
                senderName = userName,
                userPronoun = userPronoun?.pronoun,
                split = splitResponse,
            )
            api.addReaction(response)
        }
        // Runs after the API call, so a failing API request stops the reaction from being saved to
        // history.
        userHistoryCloudDataSource.saveReaction(userId, chatId, message.id, reaction)
    }

    override suspend fun getSmartReplies(
        userId: String,
        userName: String,
        userPronoun: Pronoun?,
        accessLevel: String,
        bot: Bot,
        messages: List<ChatMessage>
    ): SmartRepliesResponse =
        withContext(Dispatchers.IO) {
                // Always asks for two suggested replies.
                api.getSmartReplies(
                    SmartRepliesRequest(
                        userId = userId,
                        senderName = userName,
                        userPronoun = userPronoun?.pronoun,
                        accessLevel = accessLevel,
                        previousMessages = messages.toMessageResponses(),
                        botId = bot.id,
                        botName = bot.name,
                        pronoun = bot.pronoun?.pronoun,
                        facts = bot.facts,
                        isPredefinedBot = BotType.isPredefined(bot),
                        noOfQuestions = 2,
                    ),
                )
            }

    /**
     * Fetches media for a stored message and persists it under that message id.
     */
    override suspend fun getMedia(
        userId: String,
        botId: String,
        messageId: String,
        accessLevel: String,
        imageToken: String?,
        mediaId: String,
    ): MediaData? =
        withContext(Dispatchers.IO) {
            api.getMediaResponse(
                MediaRequest(
                    accessLevel = accessLevel,
                    imageToken = imageToken,
                    mediaId = mediaId,
                ),
            ).toMediaData()?.also { mediaData ->
                userHistoryCloudDataSource.saveMediaData(userId, botId, messageId, mediaData)
            }
        }

    /**
     * Requests the bot's next reply and builds a new, unedited, undeleted bot message with no
     * reaction from it.
     */
    override suspend fun getResponse(
        userId: String,
        userName: String,
        userPronoun: Pronoun?,
        accessLevel: String,
        bot: Bot,
        messages: List<ChatMessage>,
        previousMessage: List<ChatMessage>,
        isGenerationAllowed: Boolean,
        experienceId: String,
        isRegeneration: Boolean,
        pipeline: AnimationPipeline?,
        giftId: Int?,
    ): BotMessage = withContext(Dispatchers.IO) {
        // Only the messages list is converted to MessageResponse form; previousMessage is passed
        // through unchanged as pastMessages and is also stored on the resulting bot message.
        val response = api.getResponse(
            MessagesRequest(
                userId = userId,
                senderName = userName,
                userPronoun = userPronoun?.pronoun,
                accessLevel = accessLevel,
                previousMessages = messages.toMessageResponses(),
                pastMessages = previousMessage,
                botId = bot.id,
                botName = bot.name,
                pronoun = bot.pronoun?.pronoun,
                emotion = bot.emotion?.emotion,
                facts = bot.facts,
                isPredefinedBot = BotType.isPredefined(bot),
                isGenerationAllowed = isGenerationAllowed,
                voice = bot.voice,
                idlePath = bot.idleVideoPath.orEmpty(),
                experienceId = experienceId,
                isRegeneration = isRegeneration,
                pipeline = pipeline,
            ),
        )
        val videoUri = response.videoBase64?.let { toVideoUri(it) }
        // The video is decoded and written to a file whenever the response carries one, but the
        // resulting Uri is attached only when isGenerationAllowed is true; otherwise videoUri is
        // null.
        BotMessage(
            message = BotChatMessage(
                id = UUID.randomUUID().toString(),
                timestamp = System.currentTimeMillis() / 1000.0,
                message = response.response.orEmpty(),
                experienceId = experienceId,
                isEdited = false,
                isDeleted = false,
                previousMessages = previousMessage,
                botId = bot.id,
                botName = bot.name,
                reaction = null,
                isUserMessageSexting = response.isUserMessageSexting ?: false,
                mediaData = response.mediaResponse?.toMediaData(),
                isMediaLoading = false,
                split = response.split,
            ),
            containsPhotoRequest = response.containsPhotoRequest ?: false,
            photoBase64 = response.imageBase64,
            videoUri = if (isGenerationAllowed) videoUri else null,
            isExperienceOver = response.isExperienceOver ?: false,
        )
    }

    /**
     * Writes one message to the cloud history; previousMessages and its entries may be null.
     */
    override suspend fun addMessage(
        userId: String,
        timestamp: Double,
        messageId: String,
        senderId: String,
        senderName: String,
        botId: String,
        message: String,
        experienceId: String,
        previousMessages: List<ChatMessage?>?,
        type: ChatMessageType?,
        subtype: ChatMessageSubtype?,
        isChatOpen: Boolean?,
        greetingId: String?,
        split: String?,
        giftId: Int?,
        giftName: String?,
        giftDescription: String?,
        mediaData: MediaData?,
        url: String?,
    ) = withContext(Dispatchers.IO) {
        userHistoryCloudDataSource.addMessage(
            userId = userId,
            timestamp = timestamp,
            messageId = messageId,
            senderId = senderId,
            senderName = senderName,
            botId = botId,
            message = message,
            experienceId = experienceId,
            previousMessages = previousMessages,
            type = type,
            isChatOpen = isChatOpen,
            greetingId = greetingId,
            split = split,
            giftId = giftId,
            giftName = giftName,
            giftDescription = giftDescription,
            mediaData = mediaData,
            url = url,
        )
    }

    /**
     * Sends survey ratings; only chemistryRating is required, the other categories may be null.
     */
    override suspend fun sendRating(
        userId: String,
        name: String,
        userPronoun: Pronoun?,
        chatId: String,
        previousMessages: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String?,
        facts: List<String?>?,
        chemistryRating: Int,
        engagingRating: Int?,
        memoryRating: Int?,
        characterRating: Int?,
        realRating: Int?,
        imagesRating: Int?,
        split: String?,
    ) {
        // The suggestion fields are always sent as closed and empty from this call.
        withContext(Dispatchers.IO) {
            api.submitSurveyResults(
                surveyResultsRequest = SurveyResultsRequest(
                    messages = previousMessages.toMessageResponses(),
                    isSuggestionOpen = false,
                    suggestClipsResponse = null,
                    botId = botId,
                    botName = botName,
                    pronoun = botPronoun,
                    facts = facts,
                    userId = userId,
                    senderName = name,
                    userPronoun = userPronoun?.pronoun,
                    chemistryRating = chemistryRating,
                    engagingRating = engagingRating,
                    memoryRating = memoryRating,
                    characterRating = characterRating,
                    realRating = realRating,
                    imagesRating = imagesRating,
                    split = split,
                ),
            )
        }
    }

    /**
     * Reports a deleted bot response to the API by its index in previousMessages; the history is
     * not touched here.
     */
    override suspend fun addDeleteMessage(
        userId: String,
        userName: String,
        userPronoun: Pronoun?,
        responseToDeleteIndex: Int,
        containsPhotoRequest: Boolean,
        messageToEditId: String?,
        previousMessages: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String?,
        facts: List<String?>?,
        split: String?,
    ) {
        withContext(Dispatchers.IO) {
            api.addDeletedMessage(
                DeleteMessageRequest(
                    previousMessages = previousMessages.toMessageResponses(),
                    responseToDeleteIndex = responseToDeleteIndex,
                    containsPhotoRequest = containsPhotoRequest,
                    messageToEditId = messageToEditId,
                    botId = botId,
                    botName = botName,
                    pronoun = botPronoun,
                    facts = facts,
                    userId = userId,
                    senderName = userName,
                    userPronoun = userPronoun?.pronoun,
                    split = split,
                ),
            )
        }
    }

    private fun toVideoUri(videoBase64: String): Uri? {
        // A malformed Base64 string is logged and yields null rather than throwing, so a bad video
        // payload never fails the whole response.
        val bytes = kotlin.runCatching {
            Base64.decode(videoBase64, Base64.DEFAULT)
        }.onFailure {
            AppLogger.logException(it)
        }.getOrNull() ?: return null
        // Writes the decoded bytes to a file through the app context and exposes it as a file Uri.
        return Uri.fromFile(createFileFromBytes(context, bytes))
    }

    // Gift messages are sent to the API as user messages carrying the gift id
    private fun List<ChatMessage>.toMessageResponses(): List<MessageResponse> = map { message ->
        val experienceId = if (message is BotChatMessage) message.experienceId else null
        // Gift messages are checked before the generic branch because their own type would
        // otherwise be sent in place of "user".
        if (message is SystemMessage.GiftMessage) {
            MessageResponse(
                "user",
                message.message,
                message.timestamp.toInt(),
                experienceId,
                message.giftId,
            )
        } else {
            MessageResponse(
                message.type.type,
                message.message,
                message.timestamp.toInt(),
                experienceId,
                null,
            )
        }
    }
}
