/*
 * Builds a reaction request body that pairs one response string and its conversation context with
 * a reaction, optional media, and bot and user details.
 */
package ai.gardetor.app.data.source.remote.model.chat.request

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse

import com.google.gson.annotations.SerializedName

/**
 * Bot fields use bot_name and bot_facts keys here rather than the chat request's name and
 * persona_facts. Context reuses MessageResponse, so changing that class changes this JSON.
 */
data class ReactionRequest(
    @SerializedName("response") val response: String,
    @SerializedName("context") val context: List<MessageResponse>,
    @SerializedName("reaction") val reaction: String,
    @SerializedName("reaction_description") val reactionDescription: String?,
    @SerializedName("contains_media") val containsMedia: Boolean,
    @SerializedName("media_url") val mediaUrl: String?,
    @SerializedName("strapi_bot_id") val botId: String,
    @SerializedName("bot_name") val botName: String,
    @SerializedName("bot_pronoun") val botPronoun: String?,
    @SerializedName("bot_facts") val botFacts: List<String>,
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("user_pronoun") val userPronouns: String?,
    @SerializedName("split") val split: String
)
