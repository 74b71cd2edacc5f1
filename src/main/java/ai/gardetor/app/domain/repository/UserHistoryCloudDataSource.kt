package ai.gardetor.app.domain.repository

import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessageType
import ai.gardetor.app.ui.chat.model.Reaction

interface UserHistoryCloudDataSource {
    /**
     * Unlike ChatRepository.addMessage there is no subtype here and no argument has a default, so
     * every field must be passed.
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
        isResponseToSexting: Boolean?,
        imageBase64: String?,
        experienceId: String?,
        giftId: Int?,
        mediaUrl: String?,
        mediaType: String?,
        mediaData: MediaData?,
        split: String
    ): Any
    /**
     * The fetch calls return nullable results, so callers must handle null when nothing is stored.
     */
    suspend fun fetchUserHistory(userId: String): Any?
    suspend fun fetchHistory(userId: String, chatId: String): Any?
    suspend fun fetchMessage(userId: String, chatId: String, messageId: String): Any?
    suspend fun saveMessage(userId: String, chatId: String, chatMessage: ChatMessage): Any
    /**
     * Changes only the text of an existing message, leaving its other fields as they are.
     */
    suspend fun updateMessageText(userId: String, chatId: String, messageId: String, message: String): Any
    suspend fun updateMessageMedia(userId: String, chatId: String, messageId: String, mediaData: MediaData): Any
    suspend fun saveReaction(userId: String, chatId: String, messageId: String, reaction: Reaction): Any
    /**
     * deleteHistory and clearHistory are separate operations on the same chat.
     */
    suspend fun deleteHistory(userId: String, chatId: String): Any
    suspend fun removeMessage(userId: String, chatId: String, messageId: String): Any
    suspend fun clearHistory(userId: String, chatId: String): Any
}
