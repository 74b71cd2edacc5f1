/*
 * Describes a chat as Gson reads it, mapping snake_case JSON keys onto fields. It is Parcelable
 * through the parcelize plugin so it can pass between Android components.
 */
package ai.gardetor.app.domain.models.chat

import ai.gardetor.app.domain.models.bot.Bot
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The reference strings and the full bot list come from separate JSON keys, and nothing here keeps
 * the two lists in step.
 */
@Parcelize
data class Chat(
    @SerializedName("id")
    val id: String,

    @SerializedName("lipsync_is_on")
    val lipsyncIsOn: Boolean,

    @SerializedName("type")
    val type: ChatType,

    @SerializedName("call_to_action")
    val callToAction: String?,

    @SerializedName("bots_reference")
    val bots: List<String>,

    @SerializedName("bots_info")
    val botsList: List<Bot>,

    @SerializedName("last_activeness")
    val lastActiveness: Int,

    @SerializedName("last_message")
    val lastMessage: Int,

    @SerializedName("last_message_text")
    val lastMessageText: String?,

    @SerializedName("experience_id")
    val experienceId: String?
) : Parcelable
