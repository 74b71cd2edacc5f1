/*
 * Immutable chat message whose type defaults to BOT; Parcelize generates its Parcelable code so it
 * can be passed in Bundles.
 */
package ai.gardetor.app.domain.models.messages

import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.ui.chat.model.Reaction
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs every property type to be parcelable, including MediaData and Reaction.
 */
@Parcelize
data class BotChatMessage(
    override val id: String,
    override val timestamp: Double,
    override val message: String,
    override val type: ChatMessageType = ChatMessageType.BOT,

    override val experienceId: String?,
    override val isDeleted: Boolean,

    val isEdited: Boolean,
    val previousMessages: List<String>?,
    val senderId: String?,
    val senderName: String?,
    val reaction: Reaction?,
    val isResponseToSexting: Boolean,
    val mediaData: MediaData?,
    val isMediaDataLoading: Boolean,
    val split: String?
) : ChatMessage, Parcelable
