/*
 * Connects chat operations to three sources: a remote bot service, a cloud data source for
 * per-user message counts, last message text and deletions, and a local DAO of chat rows. Each
 * suspend method moves to the IO dispatcher before it touches a source. The only in-memory state
 * is a Long that setCurrentChatId writes and getLastSyncTime reads. fetchChats also copies that
 * Long into the counter it returns.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.data.source.local.dao.ChatsDao
import ai.gardetor.app.data.source.local.model.ChatItemData
import ai.gardetor.app.data.source.remote.BotServiceApi
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.ChatType
import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.domain.repository.ChatsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

public class ChatsRepositoryImpl(
    private val botServiceApi: BotServiceApi,
    private val chatsCloudDataSource: ChatsCloudDataSource,
    private val chatsDao: ChatsDao
) : ChatsRepository {

    /**
     * This value is not persisted and reads as 0 until setCurrentChatId is first called.
     */
    private var timestamp = 0L

    override suspend fun fetchChats(userId: String): MessageCounter = withContext(Dispatchers.IO) {
        // The cloud counter is kept as fetched, except that sessionMessageCount is replaced by the
        // stored timestamp, for example 0 if nothing was set.
        chatsCloudDataSource.getMessageCount(userId).copy(sessionMessageCount = getLastSyncTime())
    }

    override suspend fun postChatMessage(userId: String, chatID: String, message: String): Unit = withContext(Dispatchers.IO) {
        chatsCloudDataSource.setLastMessageText(userId, chatID, message)
    }

    override suspend fun saveChat(chat: Chat) = withContext(Dispatchers.IO) {
        chatsDao.insertChat(ChatItemData.fromChat(chat))
    }

    override fun setCurrentChatId(timestamp: Long) {
        this.timestamp = timestamp
    }

    override suspend fun clearChats(userId: String): List<Chat> = withContext(Dispatchers.IO) {
        // userId is not used here. A null data field gives an empty list instead of null.
        botServiceApi.getChats().data?.map { it.toChat() }.orEmpty()
    }

    override suspend fun getChat(userId: String, chatId: String): Chat? = withContext(Dispatchers.IO) {
        chatsDao.get(chatId)?.toChat()
    }

    override fun getLastSyncTime(): Long = timestamp

    override suspend fun getChatsCount(): Long = withContext(Dispatchers.IO) {
        // Every local row is loaded just to count it, so the cost grows with the number of stored
        // chats.
        chatsDao.getAllChats().size.toLong()
    }

    override suspend fun startExperienceChat(chatId: String, experienceId: String?) = withContext(Dispatchers.IO) {
        chatsDao.updateExperience(chatId, experienceId)
    }

    override suspend fun getChatHistory(userId: String): List<Chat> = withContext(Dispatchers.IO) {
        chatsDao.getAllChats().map { it.toChat() }
    }

    override suspend fun createChat(
        userId: String,
        presetId: String?,
        lipsyncIsOn: Boolean,
        type: ChatType,
        callToAction: String?,
        bots: List<String>,
        analyticsId: String?,
        lastActiveness: Int,
        experienceId: String?
    ): Chat = withContext(Dispatchers.IO) {
        // A null or empty presetId falls back to a random UUID.
        val chatId = if (presetId.isNullOrEmpty()) {
            UUID.randomUUID().toString()
        } else {
            presetId
        }

        // analyticsId defaults to the chat id, and lastMessage starts at 0 with no text.
        val chatData = ChatItemData(
            id = chatId,
            lipsyncIsOn = lipsyncIsOn,
            type = type.value,
            callToAction = callToAction,
            bots = bots,
            analyticsId = analyticsId ?: chatId,
            lastActiveness = lastActiveness,
            lastMessage =0,
            lastMessageText = null,
                experienceId = experienceId,
            )
        chatsDao.insertChats(chatData)
        // The result is built from the row that was just inserted, not read back from the DAO.
        chatData.toChat()
    }

    override suspend fun deleteChat(userId: String, chatId: String): Unit = withContext(Dispatchers.IO){
        chatsCloudDataSource.deleteChat(userId, chatId)
    }

    override suspend fun updateMessageCounter(
        userId: String,
        counter: MessageCounter
    ): Unit = withContext(Dispatchers.IO) {
        chatsCloudDataSource.setMessageCount(userId, counter)
    }
}
