/*
 * Declares the chat list operations for a user. It creates a chat with its bots and options,
 * reads, saves, clears and deletes chats, posts a message and keeps a message counter. Most calls
 * suspend; getLastSyncTime and setCurrentChatId are plain calls.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.ChatType
import ai.gardetor.app.domain.models.chat.MessageCounter

interface ChatsRepository {
    /**
     * bots is a list of String ids; presetId, callToAction, analyticsId and experienceId may be
     * null.
     */
    suspend fun createChat(
        userId: String,
        presetId: String?,
        lipsyncIsOn: Boolean,
        type: ChatType,
        callToAction: String?,
        bots: List<String>,
        analyticsId: String?,
        lastActiveness: Int,
        experienceId: String?
    ): Chat
    suspend fun updateMessageCounter(userId: String, messageCounter: MessageCounter)
    suspend fun fetchChats(userId: String): MessageCounter
    suspend fun clearChats(userId: String): List<Chat>
    suspend fun deleteChat(userId: String, id: String)
    suspend fun postChatMessage(userId: String, chatId: String, message: String)
    suspend fun getChat(userId: String, id: String): Chat?
    suspend fun getChatHistory(userId: String): List<Chat>
    suspend fun saveChat(chat: Chat)

    fun getLastSyncTime(): Long
    fun setCurrentChatId(chatId: Long)
    suspend fun startExperienceChat(chatId: String, experienceId: String?)
    suspend fun getChatsCount(): Long
}
