package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.models.messages.ChatMessage

interface FeedbackRepository {
    /**
     * Sends the feedback text together with the message, its chat context and the bot description
     * it was given about.
     */
    suspend fun sendFeedback(
        userId: String,
        userName: String,
        userPronoun: Pronoun,
        message: String,
        containsMedia: Boolean,
        mediaUrl: String?,
        context: List<ChatMessage>,
        botId: String,
        botName: String,
        botPronoun: String,
        botFacts: List<String>,
        address: String,
        feedback: String,
        splitResponse: String
    ): Any
}
