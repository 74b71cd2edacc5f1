/*
 * Declares sending text feedback with its message context, the user's details, and the bot's id,
 * name, pronoun and facts.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.models.chat.MessageContext

interface FeedbackRepository {
    suspend fun sendFeedback(
        userId: String,
        userName: String?,
        pronoun: Pronoun?,
        response: String,
        containsMedia: Boolean,
        mediaUrl: String?,
        context: List<MessageContext>,
        botId: String,
        botName: String,
        botPronoun: String?,
        botFacts: List<String>,
        address: String,
        textFeedback: String,
        split: String
    )
}
