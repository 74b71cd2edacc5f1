/*
 * Declares per-user, per-chat message history storage. It appends, pages, edits, reacts to,
 * removes or marks deleted messages, and drops a chat's history. Every chat-level call is scoped
 * by both userId and chatId. removeMessage and deleteMessage differ as their comments state, so
 * choose between them by whether the message document should remain.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessageType
import ai.gardetor.app.ui.chat.model.Reaction

interface UserHistoryCloudDataSource {
    /**
     * Unlike ChatRepository.addMessage, message may be null, there is no subtype, and no parameter
     * has a default, so every argument must be passed.
     */
    suspend fun addMessage(
        id: String,
        timestamp: Double,
        userId: String,
        chatId: String,
        senderId: String?,
        senderName: String?,
        botName: String?,
        message: String?,
        previousMessage: List<String>?,
        type: ChatMessageType,
        isResponseToSexting: Boolean?,
        imageBase64: String?,
        experienceId: String?,
        giftId: Int?,
        mediaUrl: String?,
        mediaType: String?,
        mediaData: MediaData?,
        split: String?
    )
    suspend fun fetchUserHistory(userId: String)
    suspend fun getGreetingMessageId(userId: String, chatId: String): String?

    /**
     * One page of the chat, newest first, continuing after fromMessage when it is given.
     */
    suspend fun fetchMessages(userId: String, chatId: String, fromMessage: ChatMessage?): List<ChatMessage>
    suspend fun editMessage(userId: String, chatId: String, messageId: String, message: String)
    suspend fun saveMediaData(userId: String, chatId: String, messageId: String, mediaData: MediaData)
    suspend fun saveReaction(userId: String, chatId: String, messageId: String, reaction: Reaction)
    suspend fun deleteHistory(userId: String, chatId: String)

    /**
     * Removes the message document.
     */
    suspend fun removeMessage(userId: String, chatId: String, messageId: String)

    /**
     * Keeps the message document and marks it deleted.
     */
    suspend fun deleteMessage(userId: String, chatId: String, messageId: String)
    suspend fun clearHistory(userId: String, chatId: String)
}
