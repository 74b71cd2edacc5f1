package ai.gardetor.app.data.source.remote.model.chat.response

import com.google.gson.annotations.SerializedName

/**
 * Message response
 */
data class MessageResponse(
    @SerializedName("turn") val turn: String,
    @SerializedName("message") val message: String,
    @SerializedName("date") val date: Int,
    @SerializedName("bot_name") val botName: String?,
    @SerializedName("gift_id") val giftId: Int?
)
