/*
 * Common contract that every chat message model implements, regardless of its sender type.
 */
package ai.gardetor.app.domain.models.messages

interface ChatMessage {
    val id: String
    val timestamp: Double
    val message: String
    val type: ChatMessageType
    val experienceId: String?
    val isDeleted: Boolean
}
