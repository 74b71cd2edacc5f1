/*
 * Immutable user-authored chat message, typed USER by default, compared by value over every
 * constructor property including isEdited.
 */
package ai.gardetor.app.domain.models.messages

data class UserChatMessage(
    override val id: String,
    override val timestamp: Double,
    override val message: String,
    override val type: ChatMessageType = ChatMessageType.USER,
    override val experienceId: String?,
    override val isDeleted: Boolean,

    val isEdited: Boolean,
) : ChatMessage
