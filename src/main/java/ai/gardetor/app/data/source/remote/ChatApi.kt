/*
 * Declares the Retrofit POST endpoints for message reactions and feedback, survey results, bot
 * replies, smart replies and media replies, each taking a JSON body model and suspending until the
 * call returns. These paths have no leading slash, so Retrofit appends them to the base URL's own
 * path. The five reaction, feedback and survey calls return Unit, so callers get only the HTTP
 * outcome, while the last three parse a response body.
 */
package ai.gardetor.app.data.source.remote

import ai.gardetor.app.data.source.remote.model.chat.request.DeleteMessageRequest
import ai.gardetor.app.data.source.remote.model.chat.request.EditMessageRequest
import ai.gardetor.app.data.source.remote.model.chat.request.FeedbackRequest
import ai.gardetor.app.data.source.remote.model.chat.request.MediaRequest
import ai.gardetor.app.data.source.remote.model.chat.request.MessagesRequest
import ai.gardetor.app.data.source.remote.model.chat.request.ReactionRequest
import ai.gardetor.app.data.source.remote.model.chat.request.SmartRepliesRequest
import ai.gardetor.app.data.source.remote.model.chat.request.SurveyResultsRequest
import ai.gardetor.app.data.source.remote.model.chat.response.BotResponse
import ai.gardetor.app.data.source.remote.model.chat.response.MediaResponse
import ai.gardetor.app.data.source.remote.model.chat.response.SmartRepliesResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ChatApi {

    /**
     * This reactions call uses the v2 path, while the other reactions calls use v1.
     */
    @POST("reactions/v2/add_reaction")
    suspend fun addReaction(@Body reactionRequest: ReactionRequest)

    @POST("reactions/v1/add_deleted_message")
    suspend fun addDeletedMessage(@Body reactionRequest: DeleteMessageRequest)

    @POST("reactions/v1/add_edited_message")
    suspend fun addEditedMessage(@Body editMessageRequest: EditMessageRequest)

    @POST("reactions/v1/add_text_feedback")
    suspend fun addTextFeedback(@Body feedbackRequest: FeedbackRequest)

    @POST("dialog_quality_survey/v1/submit_survey_results")
    suspend fun submitSurveyResults(@Body surveyResultsRequest: SurveyResultsRequest)

    @POST("chatbot/v1/get_response")
    suspend fun getResponse(@Body request: MessagesRequest) : BotResponse

    @POST("chatbot/v1/get_smart_replies")
    suspend fun getSmartReplies(@Body request: SmartRepliesRequest) : SmartRepliesResponse

    @POST("chat_images_manager/v1/get_media_response")
    suspend fun getMediaResponse(@Body request: MediaRequest): MediaResponse

}
