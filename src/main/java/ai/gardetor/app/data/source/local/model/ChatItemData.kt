/*
 * Room entity for the "chats" table, plus conversion to and from the domain Chat. bots_reference
 * keeps only bot ids, which the seeding migrations write as a JSON list matching ids in the bots
 * table. fromChat turns the ChatType into its value string, and toChat parses it back with
 * ChatType.fromValue.
 */
package ai.gardetor.app.data.source.local.model

import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.ChatType
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * experience_id declares a NULL column default, so rows inserted without it read back with a null
 * experienceId.
 */
@Entity(tableName = "chats")
data class ChatItemData(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "lipsync_is_on") val lipsyncIsOn: Boolean,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "call_to_action") val callToAction: String?,
    @ColumnInfo(name = "bots_reference") val bots: List<String>,
    @ColumnInfo(name = "analytics_id") val analyticsId: String,
    @ColumnInfo(name = "last_activeness") val lastActiveness: Int,
    @ColumnInfo(name = "last_message") val lastMessage: Int,
    @ColumnInfo(name = "last_message_text") val lastMessageText: String?,
    @ColumnInfo(name = "experience_id", defaultValue = "NULL") val experienceId: String?,
) {
    companion object {
        /**
         * analyticsId is not copied from the Chat but is always set to an empty string, so
         * converting a Chat from toChat back through here drops the stored analytics_id.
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
     * botsList is always empty here because this row stores only the bot ids, lastMessageText and
     * lastMessage.
     */
    fun toChat(): Chat {
        return Chat(
            id = id,
            lipsyncIsOn = lipsyncIsOn,
            type = ChatType.fromValue(type),
            callToAction = callToAction,
            bots = bots,
            botsList = emptyList(),
            lastActiveness = lastActiveness,
            lastMessage = lastMessage,
            lastMessageText = lastMessageText,
            experienceId = experienceId,
        )
    }
}
