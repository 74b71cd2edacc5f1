/*
 * Packages a chat rating for sending: the conversation context, optional media, bot and user
 * details, and a set of scores.
 */
package ai.gardetor.app.data.source.remote.model.chat.request

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse

import com.google.gson.annotations.SerializedName

/**
 * chatScore is a required Int, while the other five scores are nullable, so a caller can send the
 * overall score without any category score. split is a required String.
 */
data class SurveyResultsRequest(
    @SerializedName("context") val context: List<MessageResponse>,
    @SerializedName("contains_media") val containsMedia: Boolean,
    @SerializedName("media_url") val mediaUrl: String?,
    @SerializedName("strapi_bot_id") val botId: String,
    @SerializedName("bot_name") val botName: String,
    @SerializedName("bot_pronoun") val botPronoun: String?,
    @SerializedName("bot_facts") val botFacts: List<String>,
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("user_pronoun") val userPronouns: String?,
    @SerializedName("chat_score") val chatScore: Int,
    @SerializedName("engagement_score") val engagementScore: Int?,
    @SerializedName("memory_score") val memoryScore: Int?,
    @SerializedName("role_consistency_score") val roleConsistencyScore: Int?,
    @SerializedName("intelligence_score") val intelligenceScore: Int?,
    @SerializedName("photos_score") val photosScore: Int?,
    @SerializedName("split") val split: String
)
