/*
 * Sealed base for chat messages, where each implementation supplies a string type tag and text.
 */
package ai.gardetor.app.domain.models.messages

sealed interface Message {
    val type: String

    val message: String

    companion object
}
