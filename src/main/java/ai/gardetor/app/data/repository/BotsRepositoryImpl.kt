/*
 * Fetches bots, categories, voice records and gallery pictures from the remote bot API on the IO
 * dispatcher, maps the responses to domain models, and keeps an in-memory cache of bots keyed by
 * id. Each path that maps a bot response to a Bot writes it into the cache: paged lists, single
 * fetches, lookup by name, create and update. fetchBotById and findBotById read that cache first.
 * The list methods and the gallery pager share the same offset-based paging, where the next offset
 * is the current one plus a fixed limit of 20. Create and update first load the voice list,
 * because the request needs a voice record id rather than a name. Reports go to a separate cloud
 * data source, and idle animations are downloaded into files under the app directory.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.data.model.request.BotRequest
import ai.gardetor.app.data.model.response.DataWithMetaResponse
import ai.gardetor.app.data.model.response.bot.BotItemResponse
import ai.gardetor.app.data.model.response.gallery.GalleryItemResponse
import ai.gardetor.app.data.source.remote.BotServiceApi
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource
import ai.gardetor.app.domain.models.PagingData
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotProfileGalleryPicture
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import ai.gardetor.app.ui.chats.model.BotSortType
import ai.gardetor.app.utils.appDirectory
import ai.gardetor.app.utils.downloadFile

import android.content.Context
import android.net.Uri

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState

import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * The context is used only to resolve the app directory when idle animations are downloaded.
 */
@Singleton
internal class BotsRepositoryImpl(
    private val context: Context,
    private val botServiceApi: BotServiceApi,
    private val reportInappropriateCloudDataSource: ReportInappropriateCloudDataSource,
) : BotsRepository {

    /**
     * A concurrent map is used because cache writes run inside IO-dispatcher coroutines that may
     * execute on different threads at the same time.
     */
    private val botCache = ConcurrentHashMap<String, Bot>()

    /**
     * The category comes back with its cover populated; the result is null when the response
     * carries no data.
     */
    override suspend fun fetchBotsByCategory(id: String): BotCategory? = withContext(Dispatchers.IO) {
        val response = botServiceApi.getCategory(id, "cover")

        response.data?.toBotCategory()
    }

    override suspend fun fetchBotsByCategoryPage(
        categoryId: Long,
        skip: Int
    ): PagingData<Bot> = withContext(Dispatchers.IO) {
        val limit = 20
        // The skip value is sent as the start offset, and results are ordered by ranking score
        // within the category.
        val response: DataWithMetaResponse<List<BotItemResponse>> = botServiceApi.getBots(
            populate = EXPAND,
            start = skip,
            limit = limit,
            sort = "metadata.rankingScore",
            category = categoryId,
        )

        // hasMore compares the end of this page with the server total: with skip 20 and a total of
        // 55, 40 < 55 gives true, while with skip 40, 60 < 55 gives false.
        PagingData(
            items = parseBots(response),
            hasMore = skip + limit < response.meta.pagination.total
        )
    }

    override suspend fun updateBot(
        userId: String,
        bot: Bot
    ): Bot? = withContext(Dispatchers.IO) {
        // The bot stores the voice by its category name, but the request needs the id of the voice
        // record. If no voice matches, no voice is sent.
        val voice = botServiceApi.getVoices(sort = "sort").data?.find { voiceMetadata ->
            voiceMetadata.attributes.category == bot.voice
        }
        val updateBotRequest = BotRequest.create(
            isPrivate = bot.isPrivate,
            name = bot.name,
            personaFacts = bot.facts,
            avatarUrl = bot.avatarUrl,
            idleUrl = bot.idleUrl,
            voice = voice?.id,
            emotion = bot.emotion?.emotion,
            pronoun = bot.pronoun?.pronoun,
        )
        // The cache stores a copy marked isOwner = true, but the caller receives the bot exactly
        // as mapped from the response; a null response or mapping leaves the cache untouched.
        val newBot = botServiceApi.updateBot(
            id = bot.id, populate = EXPAND, character = updateBotRequest
        ).data?.toBot()?.also { updatedBot ->
            botCache[updatedBot.id] = updatedBot.copy(isOwner = true)
        }

        newBot
    }

    override suspend fun searchBots(
        searchString: String,
        skip: Int
    ): PagingData<Bot> = withContext(Dispatchers.IO) {
        val limit = 20
        val response: DataWithMetaResponse<List<BotItemResponse>> = botServiceApi.getBots(
            populate = EXPAND,
            start = skip,
            limit = limit,
            sort = "metadata.rankingScore",
            query = searchString,
        )

        PagingData(
            items = parseBots(response),
            hasMore = skip + limit < response.meta.pagination.total
        )
    }

    /**
     * A cache hit skips the network entirely; on a miss, remoteBot fetches the bot and caches it,
     * so later calls hit the cache.
     */
    override suspend fun fetchBotById(id: String): Bot? =
        botCache[id] ?: remoteBot(id)

    override fun getBotPager(botId: String): Pager<Int, BotProfileGalleryPicture> =
        Pager(PagingConfig(pageSize = 20)) {
            object : PagingSource<Int, BotProfileGalleryPicture>() {

                /**
                 * A refresh always restarts from offset 0 rather than from the position the user
                 * had scrolled to.
                 */
                override fun getRefreshKey(state: PagingState<Int, BotProfileGalleryPicture>): Int? =
                    0

                override suspend fun load(
                    params: LoadParams<Int>
                ): LoadResult<Int, BotProfileGalleryPicture> = withContext(Dispatchers.IO) {
                    try {
                        // Page keys are item offsets, not page indexes.
                        val pageNumber = params.key ?: 0
                        val limit = 20
                        val response: DataWithMetaResponse<List<GalleryItemResponse>> = botServiceApi
                            .getMediaMessages(
                                populate = EXPAND_GALLERY_ITEMS,
                                botId = botId,
                                offset = pageNumber,
                                limit = limit,
                                sort = "createdAt:desc"
                            )

                        LoadResult.Page(
                            data = parseGalleryPictures(response),
                            prevKey = if (pageNumber == 0) null else pageNumber - limit,
                            nextKey = if (pageNumber + limit < response.meta.pagination.total) {
                                pageNumber + limit
                            } else null
                        )
                    } catch (exception: Exception) {
                        // Any failure, including a network or parsing error, becomes a
                        // LoadResult.Error, so Paging shows an error state instead of the
                        // exception propagating.
                        LoadResult.Error(exception)
                    }
                }
            }
        }

    override suspend fun removeBot(
        userId: String,
        botId: String
    ): Boolean = withContext(Dispatchers.IO) {
        // The result is the isDeleted flag reported by the server response.
        botServiceApi.deleteBot(id = botId).isDeleted
    }

    override suspend fun fetchBotByName(name: String): Bot? = withContext(Dispatchers.IO) {
        // The inner requireNotNull throws when the response has no data list, first() throws when
        // the list is empty, and the outer requireNotNull throws when the first item cannot be
        // mapped. A null result is therefore never returned.
        requireNotNull(
            requireNotNull(
                botServiceApi.getBots(
                    populate = EXPAND,
                    start = 0,
                    limit = 1,
                    sort = "metadata.rankingScore",
                    name = name,
                    firebaseUserId = "1",
                ).data
            ).first().toBot()?.also { bot ->
                botCache[bot.id] = bot
            }
        )
    }

    override suspend fun fetchAllBots(): List<BotCategory> = withContext(Dispatchers.IO) {
        // The categories come from a single request starting at offset 0; categories that cannot
        // be loaded in that request are not fetched, and a missing data list yields an empty list.
        botServiceApi.getCategories(
            populate = "cover",
            filters = "true",
            sort = "sort",
            start = 0,
        ).data?.map { categoryResponse ->
            categoryResponse.toBotCategory()
        }.orEmpty()
    }

    override suspend fun fetchSortedBotsByCategory(
        categoryId: Long,
        skip: Int,
        sortType: BotSortType
    ): PagingData<Bot> = withContext(Dispatchers.IO) {
        val limit = 20
        // Instead of a fixed sort field, the server-side smart sort receives the enum constant's
        // name in lowercase.
        val response: DataWithMetaResponse<List<BotItemResponse>> = botServiceApi.getBots(
            populate = EXPAND,
            start = skip,
            limit = limit,
            smartSort = sortType.name.lowercase(),
            category = categoryId,
        )

        PagingData(
            items = parseBots(response),
            hasMore = skip + limit < response.meta.pagination.total
        )
    }

    override suspend fun fetchBotsByIds(
        userId: String,
        idsList: List<String>
    ): Unit = withContext(Dispatchers.IO) {
        idsList.map { id ->
            async {
                botServiceApi.deleteBot(id)
            }
        }.awaitAll()
    }

    override suspend fun reportBot(
        userId: String,
        botId: String,
        inappropriate: ReportInappropriate
    ): Unit = withContext(Dispatchers.IO) {
        // Reports bypass the bot API and go through the cloud data source with the user and bot
        // ids.
        reportInappropriateCloudDataSource.submitReport(userId, botId, inappropriate)
    }

    override suspend fun createCustomBot(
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
    ): Bot =
        withContext(Dispatchers.IO) {
            // voiceName is matched against the voice attributes, not the record id. If nothing
            // matches, the bot is created without a voice.
            val voice = botServiceApi.getVoices(sort = "sort").data?.find { voiceMetadata ->
                voiceMetadata.attributes.category == voiceName
            }
            val newBot = BotRequest.create(
                isPrivate = isPrivate,
                name = name,
                personaFacts = facts,
                avatarUrl = avatarImageUrl,
                idleUrl = avatarIdleUrl,
                voice = voice?.id,
                emotion = emotion.emotion,
                pronoun = pronoun.pronoun,
            )
            // A missing response body or an unmappable bot throws IllegalStateException through
            // error(); on success the cached copy is marked isOwner = true, while the returned bot
            // is left unmarked.
            val createdBot = botServiceApi.createBot(
                character = newBot,
                populate = EXPAND,
            ).data?.toBot()?.also { createdBot ->
                botCache[createdBot.id] = createdBot.copy(isOwner = true)
            } ?: error("Some error while creation character has occurred")

            createdBot
        }

    /**
     * This lookup reads only the cache and never touches the network, so it returns null for any
     * bot that no fetch has cached yet.
     */
    override fun findBotById(id: String): Bot? =
        botCache[id]

    override suspend fun fetchBotByIdleUrl(idleUrl: String): Uri = withContext(Dispatchers.IO) {
        // The URL path becomes part of the file name with slashes replaced, so a path such as
        // /a/b.mp4 becomes _a_b.mp4.
        val path = URL(idleUrl).path.replace('/', '_')
        // Prefixing the whole URL's hash code makes the same URL always map to the same file name,
        // while URLs with equal paths on different hosts or queries usually get different names.
        val file = File(context.appDirectory, "${idleUrl.hashCode()}_${path}")
        downloadFile(Dispatchers.IO, idleUrl, file)
    }

    /**
     * Items that fail to map are dropped, every mapped bot overwrites its cache entry, and a
     * missing data list yields an empty result.
     */
    private fun parseBots(response: DataWithMetaResponse<List<BotItemResponse>>): List<Bot> {
        return response.data?.mapNotNull { responseItem: BotItemResponse ->
            responseItem.toBot()?.also { bot ->
                botCache[bot.id] = bot
            }
        }.orEmpty()
    }

    private fun parseGalleryPictures(
        response: DataWithMetaResponse<List<GalleryItemResponse>>
    ): List<BotProfileGalleryPicture> {
        // The index runs over the raw response list, so skipped items still count toward
        // positions: with pagination start 40, the item at index 3 is numbered 43.
        return response.data?.mapIndexedNotNull { index, responseItem: GalleryItemResponse ->
            responseItem.attributes?.image?.buildPicturesSet()?.let { picturesSet ->
                BotProfileGalleryPicture(
                    pictures = picturesSet,
                    number = index + response.meta.pagination.start,
                    total = response.meta.pagination.total,
                )
            }
        }.orEmpty()
    }

    /**
     * The cache key here is the requested id rather than the mapped bot's id, which the other
     * cache writes use.
     */
    private suspend fun remoteBot(botId: String): Bot? = withContext(Dispatchers.IO) {
        botServiceApi.getBot(id = botId, populate = EXPAND).data
            ?.toBot()?.also { bot ->
                botCache[botId] = bot
            }
    }

    private companion object {
        /**
         * The relations listed here are populated inline in bot responses, so mapping needs no
         * follow-up requests.
         */
        const val EXPAND = "metadata,avatar,metadata.categories,voice,personaFacts"
        const val EXPAND_GALLERY_ITEMS = "image,image.file,bot"
    }
}
