package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import ai.gardetor.app.ui.chats.model.BotSortType
import androidx.paging.Pager

interface BotsRepository {
    /**
     * Results are typed as Any, so callers must know the concrete result type each call returns.
     */
    suspend fun createBot(userId: String, bot: Bot): Any
    suspend fun removeBot(userId: String, id: String): Any
    suspend fun fetchBotsByCategory(categoryId: String): Any
    suspend fun fetchAllBots(): Any
    /**
     * The start parameter is an offset into the category's list, used for paging.
     */
    suspend fun fetchBotsByCategoryPage(categoryId: Long, start: Int): Any
    /**
     * Same paging as fetchBotsByCategoryPage, with the order chosen by smartSort.
     */
    suspend fun fetchSortedBotsByCategory(categoryId: Long, start: Int, smartSort: BotSortType): Any
    suspend fun fetchBotById(id: String): Any
    suspend fun fetchBotByName(botName: String): Any
    suspend fun fetchBotByIdleUrl(idleUrl: String): Any
    suspend fun fetchBotsByIds(userId: String, idsList: List<String>): Any
    suspend fun reportBot(userId: String, botId: String, item: ReportInappropriate): Any
    suspend fun searchBots(query: String, start: Int): Any
    suspend fun createCustomBot(
        userId: String,
        isPrivate: Boolean,
        avatarImageUrl: String,
        avatarIdleUrl: String,
        emotion: BotEmotion,
        name: String,
        pronoun: Pronoun,
        facts: List<String>,
        voiceName: String,
        type: String,
        analyticsId: String
    ): Any
    /**
     * The pager's key and value types are left open here, so callers cast the paged items.
     */
    fun getBotPager(botId: String): Pager<*, *>
    /**
     * Not suspending, so this lookup returns a Bot directly on the calling thread.
     */
    fun findBotById(id: String): Bot
}
