/*
 * Defines the closed set of rows a chat list can show, each wrapping a domain message or a marker
 * object. Every row carries an id taken from the wrapped message, the media id, an enum name, an
 * empty string, or null for Store.
 */
package ai.gardetor.app.ui.chat.model

import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.SystemMessage
import ai.gardetor.app.domain.models.messages.UserChatMessage

sealed class ChatItem(val id: String?) {
    data class UserMessage(
        val userChatMessage: UserChatMessage
    ) : ChatItem(id = userChatMessage.id)

    /**
     * The id comes from mediaData.mediaId, not botChatMessageId, so a photo row never shares its
     * id with rows built from the same bot message.
     */
    data class PhotoBotMessage(
        val botChatMessageId: String,
        val botChatMessageSenderId: String?,
        val mediaData: MediaData,
        val isMediaDataLoading: Boolean,
        val imageAction: ImageAction
    ) : ChatItem(id = mediaData.mediaId)

    data class BotMessage(
        val botChatMessage: BotChatMessage
    ) : ChatItem(id = botChatMessage.id)

    /**
     * This row takes botChatMessage.id, so it has the same id as a BotMessage or
     * UnavailableBotMessage built from that message.
     */
    data class ReactionMessage(
        val botChatMessage: BotChatMessage,
        val regenerateMessageVisible: Boolean,
        val editMessageVisible: Boolean,
        val reaction: Reaction? = null
    ) : ChatItem(id = botChatMessage.id)

    data class UnavailableBotMessage(
        val botChatMessage: BotChatMessage,
        val isInPairWithPhoto: Boolean
    ) : ChatItem(id = botChatMessage.id)

    /**
     * BotTyping, Survey and Spacer all use an empty id, so the id alone cannot tell them apart.
     */
    data object BotTyping : ChatItem(id = "")

    data object Survey : ChatItem(id = "")

    data object Spacer : ChatItem(id = "")

    class Store protected constructor() : ChatItem(id = null) {
        /**
         * Reading items before it is assigned throws, and equals, hashCode and toString all read
         * it.
         */
        lateinit var items: List<ChatItem>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Store) return false
            return items == other.items
        }

        override fun hashCode(): Int = items.hashCode()

        override fun toString(): String = "Store(items=$items)"
    }

    /**
     * The id is the enum name, so any two DeletedMessage rows with the same state have equal ids.
     */
    data class DeletedMessage(val state: State) : ChatItem(id = state.name) {
        enum class State {
            BOT, USER
        }
    }

    data class ExperienceHeader(val state: State) : ChatItem(id = state.name) {
        enum class State {
            STARTED, ENDED
        }
    }

    data class GiftMessage(val chatMessage: SystemMessage.GiftMessage) : ChatItem(id = chatMessage.id)
}
