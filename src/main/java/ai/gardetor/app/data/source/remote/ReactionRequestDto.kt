/*
 * Carries a user's reaction to a response with the message context, bot name and persona facts,
 * serialized by Gson.
 */
package ai.gardetor.app.data.source.remote

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse
import com.google.gson.annotations.SerializedName

/**
 * The property persona goes out under the JSON key persona_facts, not its Kotlin name.
 */
data class ReactionRequestDto (
    @SerializedName("user_id") val userId: String,
    @SerializedName("reaction") val reaction: String,
    @SerializedName("response") val response: String,
    @SerializedName("context") val context: List<MessageResponse>,
    @SerializedName("name") val name: String,
    @SerializedName("predefined") val predefined: Boolean,
    @SerializedName("persona_facts") val persona: List<String>
)
