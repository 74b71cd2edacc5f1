/*
 * Holds one chat message, with its speaker turn, text, integer date and optional bot name and gift
 * id, read by Gson from snake_case keys and passable between Android components as a Parcelable.
 */
package ai.gardetor.app.domain.models.chat

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MessageContext(
    @SerializedName("turn") val turn: String,
    @SerializedName("message") val message: String,
    @SerializedName("date") val date: Int,
    @SerializedName("bot_name") val botName: String?,
    @SerializedName("gift_id") val giftId: Int?,
) : Parcelable
