/*
 * Carries a user's reaction to a response plus the message context, which Gson serializes under
 * the snake_case keys given.
 */
package ai.gardetor.app.data.source.remote

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse
import com.google.gson.annotations.SerializedName

/**
 * Unlike ReactionRequestDto, it has no persona_facts list.
 */
data class ReactionRequestDefaultBotDto (
    @SerializedName("user_id") val userId: String,
    @SerializedName("reaction") val reaction: String,
    @SerializedName("response") val response: String,
    @SerializedName("context") val context: List<MessageResponse>,
    @SerializedName("name") val name: String,
    @SerializedName("predefined") val predefined: Boolean
)
