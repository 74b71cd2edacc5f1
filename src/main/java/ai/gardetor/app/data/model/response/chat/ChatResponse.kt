/*
 * Gson fills these fields from their wire names, and toChat turns the result into the domain Chat.
 */
package ai.gardetor.app.data.model.response.chat

import ai.gardetor.app.data.model.response.bot.BotItemResponse
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.ChatType
import com.google.gson.annotations.SerializedName

/**
 * One chat of the user's remote chat list, in the wire names of the domain Chat.
 */
data class ChatResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("lipsync_is_on")
    val lipsyncIsOn: Boolean?,
    @SerializedName("type")
    val type: String,
    @SerializedName("call_to_action")
    val callToAction: String?,
    @SerializedName("bots_reference")
    val bots: List<String>?,
    @SerializedName("bots_info")
    val botsInfo: List<BotItemResponse>?,
    @SerializedName("last_activeness")
    val lastActiveness: Int?,
    @SerializedName("last_message")
    val lastMessage: Int?,
    @SerializedName("last_message_text")
    val lastMessageText: String?,
    @SerializedName("experience_id")
    val experienceId: String?
) {
    /**
     * Absent values get defaults: lipsync is on, lastActiveness and lastMessage become zero, and
     * bots becomes an empty list. A botsInfo entry whose toBot returns null is dropped, so three
     * entries with one null result give two bots. The type string is mapped by ChatType.fromValue.
     */
    fun toChat(): Chat = Chat(
        id = id,
        lipsyncIsOn = lipsyncIsOn ?: true,
        type = ChatType.fromValue(type),
        callToAction = callToAction,
        bots = bots.orEmpty(),
        botsList = botsInfo?.mapNotNull { it.toBot() }.orEmpty(),
        lastActiveness = lastActiveness ?: 0,
        lastMessage = lastMessage ?: 0,
        lastMessageText = lastMessageText,
        experienceId = experienceId,
    )
}
