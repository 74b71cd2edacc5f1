/*
 * Sends a user's feedback on a bot reply to the chat backend. sendFeedback switches to
 * Dispatchers.IO and packs the reply, the feedback text, the bot and user details and the
 * conversation context into one FeedbackRequest. It then hands that request to
 * ChatApi.addTextFeedback. A private extension below copies the context entries into the response
 * model the request expects.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.data.source.remote.ChatApi
import ai.gardetor.app.data.source.remote.model.chat.request.FeedbackRequest
import ai.gardetor.app.data.source.remote.model.chat.response.MessageResponse
import ai.gardetor.app.domain.models.chat.MessageContext
import ai.gardetor.app.domain.repository.FeedbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackRepositoryImpl(private val chatApi: ChatApi): FeedbackRepository {
    /**
     * The body runs on Dispatchers.IO, so a caller on the main thread may call it directly. Any
     * exception from addTextFeedback reaches the caller unchanged, since nothing here catches it.
     */
    override suspend fun sendFeedback(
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
    ) {
        withContext(Dispatchers.IO) {
            // Builds the request in the same coroutine as the call; the user pronoun is sent as
            // null when no pronoun is given, as is the bot pronoun.
            val request = FeedbackRequest(
                response = response,
                context = context.toMessageResponses(),
                textFeedback = textFeedback,
                containsMedia = containsMedia,
                mediaUrl = mediaUrl,
                botId = botId,
                botName = botName,
                botPronoun = botPronoun,
                botFacts = botFacts,
                userId = userId,
                userName = userName,
                userPronouns = pronoun?.pronoun,
                split = split
            )
            chatApi.addTextFeedback(request)
        }
    }
}

/**
 * Copies each entry's turn, message, date, bot name and gift id by position into a MessageResponse
 * and keeps list order. An empty context gives an empty list.
 */
private fun List<MessageContext>.toMessageResponses(): List<MessageResponse> {
    return this.map {
        MessageResponse(
            it.turn,
            it.message,
            it.date,
            it.botName,
            it.giftId
        )
    }
}
