/*
 * Declares the bot catalogue operations the domain layer depends on. These cover per-user edits,
 * removal, reporting and creation of bots, reads by category, id, name and search, and a paging
 * source for a bot's profile gallery. Paged reads take an Int start offset and return PagingData,
 * while the gallery uses an androidx Pager keyed by Int. All methods suspend except getBotPager
 * and findBotById.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.models.PagingData
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotProfileGalleryPicture
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import ai.gardetor.app.ui.chats.model.BotSortType
import android.net.Uri
import androidx.paging.Pager

interface BotsRepository {
    suspend fun updateBot(userId: String, bot: Bot): Bot?
    suspend fun removeBot(userId: String, id: String): Boolean
    suspend fun fetchBotsByCategory(categoryId: String): BotCategory?
    suspend fun fetchAllBots(): List<BotCategory>

    /**
     * Category ids are Long here and in fetchSortedBotsByCategory, but String in
     * fetchBotsByCategory.
     */
    suspend fun fetchBotsByCategoryPage(categoryId: Long, start: Int): PagingData<Bot>

    suspend fun fetchSortedBotsByCategory(categoryId: Long, start: Int, smartSort: BotSortType): PagingData<Bot>
    suspend fun fetchBotById(id: String): Bot?
    suspend fun fetchBotByName(botName: String): Bot?
    suspend fun fetchBotByIdleUrl(idleUrl: String): Uri
    /**
     * Returns Unit, so this call hands no bots back to the caller.
     */
    suspend fun fetchBotsByIds(userId: String, idsList: List<String>)
    suspend fun reportBot(userId: String, botId: String, item: ReportInappropriate)
    suspend fun searchBots(query: String, start: Int): PagingData<Bot>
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
    ): Bot
    fun getBotPager(botId: String): Pager<Int, BotProfileGalleryPicture>

    /**
     * Not suspending: answers from the bots already loaded, null when the bot is not among them.
     */
    fun findBotById(id: String): Bot?
}
