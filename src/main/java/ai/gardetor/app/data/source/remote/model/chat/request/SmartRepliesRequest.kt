/*
 * Describes a suggested-replies request: the user, the conversation context, the bot persona, and
 * an integer sent as candidates_num.
 */
package ai.gardetor.app.data.source.remote.model.chat.request

import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse

import com.google.gson.annotations.SerializedName

/**
 * Unlike the chat request, accessLevel and personaFacts may be null here, and the user pronoun
 * goes out under the user_pronounce key.
 */
data class SmartRepliesRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("user_pronounce") val userPronounce: String?,
    @SerializedName("access_level") val accessLevel: String?,
    @SerializedName("context") val context: List<MessageResponse>,
    @SerializedName("strapi_bot_id") val botId: String,
    @SerializedName("name") val name: String,
    @SerializedName("bot_pronoun") val characterPronoun: String?,
    @SerializedName("persona_facts") val personaFacts: List<String>?,
    @SerializedName("predefined") val predefined: Boolean,
    @SerializedName("candidates_num") val candidatesNum: Int
)
