/*
 * Bot-sent message with sender, reaction, sexting-response, availability and last-message flags,
 * whose type defaults to "bot" but can be overridden.
 */
package ai.gardetor.app.domain.models.messages

import ai.gardetor.app.ui.chat.Reaction

data class BotMessageViewState(
    val id: String,
    override val message: String,
    override val type: String = "bot",
    val senderId: String?,
    val reaction: Reaction?,
    val isResponseToSexting: Boolean,
    val isAvailable: Boolean,
    val isLastMessage: Boolean,
) : Message {
    companion object
}
