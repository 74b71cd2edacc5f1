/*
 * Request body pairing a message history with a user id, a name and two flags, serialized by Gson
 * under snake_case keys.
 */
package ai.gardetor.app.data.source.remote.model.chat.request

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse
import com.google.gson.annotations.SerializedName

/**
 * The property messages is written as the JSON key context.
 */
data class DefaultMessagesHistoryRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("context") val messages: List<MessageResponse>,
    @SerializedName("name") val name: String,
    @SerializedName("predefined") val predefined: Boolean,
    @SerializedName("lipsync") val lipsync: Boolean
)
