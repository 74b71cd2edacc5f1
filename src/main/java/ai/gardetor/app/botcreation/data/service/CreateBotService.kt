/*
 * Retrofit endpoints for bot creation: idle video from an uploaded file, avatar from a prompt, and
 * minor detection over sentences; each suspend call throws on HTTP or network failure.
 */
package ai.gardetor.app.botcreation.data.service

import ai.gardetor.app.botcreation.data.model.FactsCheckRequest
import ai.gardetor.app.botcreation.data.model.FactsCheckResponse
import ai.gardetor.app.botcreation.data.model.GenerateAvatarRequest
import ai.gardetor.app.botcreation.data.model.GenerateAvatarResponse
import ai.gardetor.app.data.source.remote.model.create_bot.CreateIdleVideoResponse

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CreateBotService {

    /**
     * Multipart upload of a single file part; the leading slash in every path here resolves
     * against the host root, ignoring any path in the base URL.
     */
    @Multipart
    @POST("/animations/v1/generate_idle_video")
    suspend fun generateIdleVideo(
        @Part file: MultipartBody.Part,
    ): CreateIdleVideoResponse

    @POST("/image_generation/v1/txt2avatar")
    suspend fun generateAvatar(
        @Body request: GenerateAvatarRequest
    ): GenerateAvatarResponse

    @POST("/underage_clf/v1/detect_minors")
    suspend fun detectMinors(@Body request: FactsCheckRequest): FactsCheckResponse
}
