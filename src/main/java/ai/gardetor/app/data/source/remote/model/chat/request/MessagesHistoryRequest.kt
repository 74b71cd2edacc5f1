/*
 * Request body sending a message history with a user id, name, persona facts, voice name, idle URL
 * and lipsync flag, each under its annotated key.
 */
package ai.gardetor.app.data.source.remote.model.chat.request

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse
import com.google.gson.annotations.SerializedName

/**
 * messages maps to context and persona maps to persona_facts; every field is non-null, so callers
 * must supply all eight values.
 */
data class MessagesHistoryRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("context") val messages: List<MessageResponse>,
    @SerializedName("name") val name: String,
    @SerializedName("persona_facts") val persona: List<String>,
    @SerializedName("predefined") val predefined: Boolean,
    @SerializedName("lipsync") val lipsync: Boolean,
    @SerializedName("voice_name") val voiceName: String,
    @SerializedName("idle_url") val idleUrl: String
)
