/*
 * Models the system-originated chat messages as a sealed family under ChatMessage, where each
 * variant passes a fixed subtype to the base constructor. The gift variant is an immutable data
 * class tagged GIFT, with its type defaulting to SYSTEM, and it gets equality from its constructor
 * properties. The user-action and preset variants carry a null subtype and mutable properties that
 * are assigned after construction. Their equals, hashCode and toString are hand-written over the
 * same seven fields.
 */
package ai.gardetor.app.domain.models.messages

/**
 * The subtype is fixed by each variant's super call: GIFT for gift messages and null for the
 * user-action and preset messages.
 */
sealed class SystemMessage(
    val subtype: ChatMessageSubtype?,
) : ChatMessage {

    /**
     * Being a data class, its equals and hashCode cover every constructor property, including
     * giftId and giftUrl.
     */
    data class GiftMessage(
        override val id: String,
        override val timestamp: Double,
        override val message: String,
        override val type: ChatMessageType = ChatMessageType.SYSTEM,
        override val experienceId: String?,
        override val isDeleted: Boolean,
        val isEdited: Boolean,
        val giftId: Int,
        val giftUrl: String?,
    ) : SystemMessage(subtype = ChatMessageSubtype.GIFT)

    /**
     * Every lateinit property must be assigned before equals, hashCode or toString run, because
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    class UserActionMessage protected constructor() : SystemMessage(subtype = null) {
        override lateinit var id: String
        override var timestamp: Double = 0.0
        override lateinit var message: String
        override lateinit var type: ChatMessageType
        override var experienceId: String? = null
        override var isDeleted: Boolean = false
        var isEdited = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserActionMessage) return false
            if (id != other.id) return false
            // compareTo keeps equality consistent with Double.hashCode, so two NaN timestamps
            // count as equal while 0.0 and -0.0 do not.
            if (timestamp.compareTo(other.timestamp) != 0) return false
            if (message != other.message) return false
            if (type != other.type) return false
            if (experienceId != other.experienceId) return false
            if (isDeleted != other.isDeleted) return false
            return isEdited == other.isEdited
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // Each field is folded in with multiplier 31, in the same order that equals checks
            // them, and a null experienceId contributes 0.
            result = result * 31 + timestamp.hashCode()
            result = result * 31 + message.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + (experienceId?.hashCode() ?: 0)
            result = result * 31 + isDeleted.hashCode()
            result = result * 31 + isEdited.hashCode()
            return result
        }

        override fun toString(): String =
            "UserActionMessage(id=$id, timestamp=$timestamp, message=$message, type=$type, " +
                "experienceId=$experienceId, isDeleted=$isDeleted, isEdited=$isEdited)"
    }

    /**
     * The field set and value semantics match UserActionMessage, but the is-check in equals means
     * a preset never equals a user-action message with identical fields.
     */
    class PresetMessage protected constructor() : SystemMessage(subtype = null) {
        override lateinit var id: String
        override var timestamp: Double = 0.0
        override lateinit var message: String
        override lateinit var type: ChatMessageType
        override var experienceId: String? = null
        override var isDeleted: Boolean = false
        var isEdited = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PresetMessage) return false
            if (id != other.id) return false
            if (timestamp.compareTo(other.timestamp) != 0) return false
            if (message != other.message) return false
            if (type != other.type) return false
            if (experienceId != other.experienceId) return false
            if (isDeleted != other.isDeleted) return false
            return isEdited == other.isEdited
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = result * 31 + timestamp.hashCode()
            result = result * 31 + message.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + (experienceId?.hashCode() ?: 0)
            result = result * 31 + isDeleted.hashCode()
            result = result * 31 + isEdited.hashCode()
            return result
        }

        override fun toString(): String =
            "PresetMessage(id=$id, timestamp=$timestamp, message=$message, type=$type, " +
                "experienceId=$experienceId, isDeleted=$isDeleted, isEdited=$isEdited)"
    }
}
