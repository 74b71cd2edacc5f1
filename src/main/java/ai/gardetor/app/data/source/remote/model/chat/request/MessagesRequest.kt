/*
 * Carries the body of a chat reply request for Gson to serialize: who the user is, the
 * conversation so far, the bot's persona and voice, and flags for retry, lipsync and animation.
 */
package ai.gardetor.app.data.source.remote.model.chat.request

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse
import ai.gardetor.app.domain.models.chat.AnimationPipeline

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names: messages is sent as context, previousMessages
 * as prev_responses and persona as persona_facts. Renaming a property leaves its key unchanged,
 * and each context item takes the JSON shape of MessageResponse.
 */
data class MessagesRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("user_pronoun") val userPronoun: String?,
    @SerializedName("access_level") val accessLevel: String,
    @SerializedName("context") val messages: List<MessageResponse>,
    @SerializedName("prev_responses") val previousMessages: List<String>?,
    @SerializedName("strapi_bot_id") val botId: String,
    @SerializedName("name") val name: String,
    @SerializedName("bot_pronoun") val characterPronoun: String?,
    @SerializedName("response_emotion") val emotion: String?,
    @SerializedName("persona_facts") val persona: List<String>,
    @SerializedName("predefined") val predefined: Boolean,
    @SerializedName("lipsync") val lipsync: Boolean,
    @SerializedName("voice_name") val voiceName: String?,
    @SerializedName("idle_url") val idleUrl: String,
    @SerializedName("experience_id") val experienceId: String?,
    @SerializedName("is_retry") val isRetry: Boolean,
    @SerializedName("animation_pipeline") val animationPipeline: AnimationPipeline?
)
