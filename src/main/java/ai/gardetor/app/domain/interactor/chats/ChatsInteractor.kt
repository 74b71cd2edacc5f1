/*
 * Coordinates chat operations across ChatsRepository and UserHistoryCloudDataSource on the IO
 * dispatcher. loadChats merges two repository lists and saves the result. clearChat and deleteChat
 * each run three calls concurrently. Only deleteChat notifies observers, through the Unit flow
 * returned by observeUpdates.
 */
package ai.gardetor.app.domain.interactor.chats

import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.repository.ChatsRepository
import ai.gardetor.app.domain.repository.UserHistoryCloudDataSource
import ai.gardetor.app.domain.service.UserInteractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

class ChatsInteractor(
    private val userInteractor: UserInteractor,
    private val chatsRepository: ChatsRepository,
    private val userHistoryCloudDataSource: UserHistoryCloudDataSource,
) {
    /**
     * This flow has no replay and no buffer, so a subscriber that starts collecting later never
     * receives earlier deletions.
     */
    private val updates = MutableSharedFlow<Unit>()

    // Merges the second list's metadata into the first list's chats by id and saves each result.
    suspend fun loadChats(): List<Chat> = withContext(Dispatchers.IO) {
        chatsRepository.getChatHistory(userInteractor.getUserId())
            .let { local ->
                val cloud = chatsRepository.clearChats(userInteractor.getUserId())
                // A chat with no matching id stays unchanged. For example, local ids a and b with
                // only b in the second list give a unchanged and b updated.
                local.map {
                    cloud.find { remote -> remote.id == it.id }?.let { meta ->
                        it.copy(
                            botsList = meta.botsList,
                            lastActiveness = meta.lastActiveness,
                            experienceId = meta.experienceId,
                        )
                    } ?: it
                }
            }
            .also { it.forEach { chat -> chatsRepository.saveChat(chat) } }
    }

    /**
     * The calls start together. withContext returns only after all of them finish, and it yields
     * the list of their Deferred values.
     */
    suspend fun clearChat(chatId: String) = withContext(Dispatchers.IO) {
        listOf(
            async { chatsRepository.postChatMessage(userInteractor.getUserId(), chatId, "") },
            async { userHistoryCloudDataSource.clearHistory(userInteractor.getUserId(), chatId) },
            async { chatsRepository.startExperienceChat(chatId, null) },
        )
    }

    suspend fun deleteChat(chatId: String) = withContext(Dispatchers.IO) {
        listOf(
            async { chatsRepository.deleteChat(userInteractor.getUserId(), chatId) },
            async { userHistoryCloudDataSource.deleteHistory(userInteractor.getUserId(), chatId) },
            async { chatsRepository.startExperienceChat(chatId, null) },
        ).awaitAll()
        // This runs only after awaitAll succeeds. If any call fails, the other calls are cancelled
        // and no update is emitted.
        updates.emit(Unit)
    }

    fun observeUpdates(): SharedFlow<Unit> = updates
}
