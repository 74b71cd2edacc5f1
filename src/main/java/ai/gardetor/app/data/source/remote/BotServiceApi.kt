/*
 * Declares the Retrofit endpoints for bots, chats, media messages, categories and voices on a
 * Strapi-style content API. Each is a suspend function that Retrofit turns into an HTTP call and
 * parses into the DataResponse or DataWithMetaResponse wrappers. Every path starts with a slash,
 * so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries. Callers pass populate, sort and pagination values as raw query strings, and Retrofit
 * leaves any nullable query argument that is null out of the URL.
 */
package ai.gardetor.app.data.source.remote

import ai.gardetor.app.data.model.request.BotRequest
import ai.gardetor.app.data.model.request.VoiceRequest
import ai.gardetor.app.data.model.response.DataResponse
import ai.gardetor.app.data.model.response.DataWithMetaResponse
import ai.gardetor.app.data.model.response.bot.BotItemResponse
import ai.gardetor.app.data.model.response.bot.DeleteBotResponse
import ai.gardetor.app.data.model.response.categoties.CategoryItemResponse
import ai.gardetor.app.data.model.response.chat.ChatResponse
import ai.gardetor.app.data.model.response.gallery.GalleryItemResponse
import kotlin.random.Random
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BotServiceApi {

    /**
     * The optional filters combine, since each non-null argument adds one query parameter: passing
     * both query and name sends a case-insensitive contains filter and an exact name filter
     * together. Start and limit page by offset, so start 20 with limit 10 asks for the 21st to
     * 30th bots.
     */
    @GET("/strapi/api/bots")
    suspend fun getBots(
        @Query("populate") populate: String,
        @Query("pagination[start]") start: Int,
        @Query("pagination[limit]") limit: Int,
        @Query("sort") sort: String? = null,
        @Query("smart-sort") smartSort: String? = null,
        @Query("filters[metadata][categories][id]") category: Long? = null,
        @Query("filters[name][\$containsi]") query: String? = null,
        @Query("filters[name]") name: String? = null,
        @Query("filters[firebaseUserId][\$null]") firebaseUserId: String? = null
    ): DataWithMetaResponse<List<BotItemResponse>>

    @GET("/strapi/api/bots/{id}")
    suspend fun getBot(@Path("id") id: String, @Query("populate") populate: String):
        DataWithMetaResponse<BotItemResponse>

    @POST("/strapi/api/bots")
    suspend fun createBot(@Body character: BotRequest, @Query("populate") populate: String):
        DataWithMetaResponse<BotItemResponse>

    /**
     * Sends the whole BotRequest as the PUT body for the bot at id, and populate controls which
     * relations come back in the returned item.
     */
    @PUT("/strapi/api/bots/{id}")
    suspend fun updateBot(@Path("id") id: String, @Query("populate") populate: String, @Body character: BotRequest):
        DataWithMetaResponse<BotItemResponse>

    @DELETE("/strapi/api/bots/{id}")
    suspend fun deleteBot(@Path("id") id: String):
        DeleteBotResponse

    // The random header value defeats response caching
    @GET("/strapi/api/bots/chats")
    suspend fun getChats(@Header("any") ant: String = Random.nextInt().toString()): DataResponse<List<ChatResponse>>

    @GET("/strapi/api/media-messages")
    suspend fun getMediaMessages(
        @Query("populate") populate: String,
        @Query("filters[botId]") botId: String,
        @Query("sort") sort: String,
        @Query("pagination[start]") offset: Int,
        @Query("pagination[limit]") limit: Int
    ): DataWithMetaResponse<List<GalleryItemResponse>>

    @GET("/strapi/api/categories")
    suspend fun getCategories(
        @Query("populate") populate: String,
        @Query("filters[showBanner]") filters: String,
        @Query("sort") sort: String,
        @Query("pagination[start]") start: Int,
    ): DataWithMetaResponse<List<CategoryItemResponse>>

    @GET("/strapi/api/categories/{id}")
    suspend fun getCategory(@Path("id") id: String, @Query("populate") populate: String): DataWithMetaResponse<CategoryItemResponse>

    @GET("/strapi/api/voices")
    suspend fun getVoices(@Query("sort") sort: String, @Query("pagination[limit]") limit: Int = 100): DataWithMetaResponse<List<VoiceRequest>>
}
