/*
 * One persona fact; BotItemResponse.toBot keeps only its content text.
 */
package ai.gardetor.app.data.model.response.bot

import com.google.gson.annotations.SerializedName

data class PersonaFactResponse(
    @SerializedName("content")
    val content: String,
    @SerializedName("id")
    val id: Int
)
