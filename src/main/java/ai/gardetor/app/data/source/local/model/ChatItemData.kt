package ai.gardetor.app.data.source.local.model

import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.ChatType
import androidx.room.Entity

/**
 * Room entity for the chats table. bots holds bot ids, and the migrations store it as a JSON
 * array.
 */
@Entity(tableName = "chats")
data class ChatItemData(
    val id: String,
    val lipsyncIsOn: Boolean,
    val type: String,
    val callToAction: String?,
    val bots: List<String>,
    val analyticsId: String,
    val lastActiveness: Int,
    val lastMessage: Int,
    val lastMessageText: String?,
    val experienceId: String?,
) {
    companion object {
        /**
         * analyticsId is set to an empty string, not taken from the chat, so rows built here lose
         * the "<name>_chat_id" value that the migrations write.
         */
        fun fromChat(chat: Chat): ChatItemData {
            return ChatItemData(
                id = chat.id,
                lipsyncIsOn = chat.lipsyncIsOn,
                type = chat.type.value,
                callToAction = chat.callToAction,
                bots = chat.bots,
                lastActiveness = chat.lastActiveness,
                lastMessage = chat.lastMessage,
                lastMessageText = chat.lastMessageText,
                experienceId = chat.experienceId,
                analyticsId = "",
            )
        }
    }

    /**
     * messages is always empty here because this row stores only lastMessageText and lastMessage,
     * not the message list.
     */
    fun toChat(): Chat {
        return Chat(
            id = id,
            lipsyncIsOn = lipsyncIsOn,
            type = ChatType.fromValue(type),
            callToAction = callToAction,
            bots = bots,
            messages = emptyList(),
            lastActiveness = lastActiveness,
            lastMessage = lastMessage,
            lastMessageText = lastMessageText,
            experienceId = experienceId,
        )
    }
}
