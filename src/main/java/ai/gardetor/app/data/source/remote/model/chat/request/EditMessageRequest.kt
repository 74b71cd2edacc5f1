/*
 * Gson request body for editing a chat message. It carries the message context together with
 * media, bot and user profile fields under snake_case JSON keys.
 */
package ai.gardetor.app.data.source.remote.model.chat.request

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse
import com.google.gson.annotations.SerializedName

/**
 * Instead of a message index, this request sends two message lists, context and prev_context. The
 * remaining fields match the delete request. Properties are private and are read only through
 * serialization.
 */
data class EditMessageRequest(
    @SerializedName("context")
    private val context: List<MessageResponse>,
    @SerializedName("prev_context")
    private val prevContext: List<MessageResponse>,
    @SerializedName("contains_media")
    private val containsMedia: Boolean,
    @SerializedName("media_url")
    private val mediaUrl: String?,
    @SerializedName("strapi_bot_id")
    private val botId: String,
    @SerializedName("bot_name")
    private val botName: String,
    @SerializedName("bot_pronoun")
    private val botPronoun: String?,
    @SerializedName("bot_facts")
    private val botFacts: List<String>,
    @SerializedName("user_id")
    private val userId: String,
    @SerializedName("user_name")
    private val userName: String?,
    @SerializedName("user_pronoun")
    private val userPronouns: String?,
    @SerializedName("split")
    private val split: String,
)
