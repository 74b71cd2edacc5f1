package ai.gardetor.app.domain.service

import ai.gardetor.app.domain.interactor.chats.ChatsInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotProfileGalleryPicture
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import android.net.Uri
import androidx.paging.Pager
import javax.inject.Singleton

/**
 * Bot actions of the current user. A bot's chat has the bot's id.
 */
@Singleton
class BotsInteractor(
    private val userInteractor: UserInteractor,
    private val chatsInteractor: ChatsInteractor,
    private val botsRepository: BotsRepository,
) {

    /**
     * The bot as already loaded, without a request; null when it was not loaded yet.
     */
    fun getBotById(id: String): Bot? = botsRepository.findBotById(id)

    /**
     * Always asks the repository to fetch, unlike getBotById, which only reads what is already
     * loaded.
     */
    suspend fun fetchBot(id: String): Bot? = botsRepository.fetchBotById(id)

    /**
     * Sent under the current user's id, read at call time.
     */
    suspend fun updateBot(bot: Bot): Bot? = botsRepository.updateBot(userInteractor.getUserId(), bot)

    /**
     * True when the server deleted the bot.
     */
    suspend fun deleteBot(bot: Bot): Boolean = botsRepository.removeBot(userInteractor.getUserId(), bot.id)

    suspend fun archiveChats(bot: Bot) = chatsInteractor.deleteChat(bot.id)

    suspend fun clearChats(bot: Bot) {
        chatsInteractor.clearChat(bot.id)
    }

    /**
     * The report is filed under the current user's id.
     */
    suspend fun reportBot(botId: String, item: ReportInappropriate) =
        botsRepository.reportBot(userInteractor.getUserId(), botId, item)

    /**
     * Gallery pages are keyed by Int; each picture carries its own number and the total.
     */
    fun getBotPager(botId: String): Pager<Int, BotProfileGalleryPicture> = botsRepository.getBotPager(botId)

    /**
     * The downloaded idle video of the bot; Uri.EMPTY when the bot has none.
     */
    suspend fun getAvatarIdle(bot: Bot): Uri =
        bot.idleUrl?.takeIf { it.isNotBlank() }?.let { botsRepository.fetchBotByIdleUrl(it) } ?: Uri.EMPTY
}
