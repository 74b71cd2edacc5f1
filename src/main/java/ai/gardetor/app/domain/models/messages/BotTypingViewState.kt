/*
 * Typing-indicator message with empty text, whose type defaults to "typing".
 */
package ai.gardetor.app.domain.models.messages

data class BotTypingViewState(
    override val message: String = "",
    override val type: String = "typing",
) : Message
