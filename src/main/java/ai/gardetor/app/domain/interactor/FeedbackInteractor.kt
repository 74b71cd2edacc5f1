/*
 * Sends user feedback through one of two independent paths with no shared state. sendFeedback ties
 * the text to one bot reply: it gathers the user's id, name and pronoun from the user interactor,
 * adds the reply's text and media and the bot's details, and hands everything to the feedback
 * repository. sendCloudFeedback sends only the user id, address and text through the cloud data
 * source.
 */
package ai.gardetor.app.domain.interactor

import ai.gardetor.app.domain.models.chat.MessageContext

import ai.gardetor.app.data.source.remote.cloud.FeedbackCloudDataSource
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.repository.FeedbackRepository
import ai.gardetor.app.domain.service.UserInteractor

class FeedbackInteractor(
    private val userInteractor: UserInteractor,
    private val feedbackRepository: FeedbackRepository,
    private val cloudDataSource: FeedbackCloudDataSource,
) {

    suspend fun sendFeedback(
        message: BotChatMessage,
        context: List<MessageContext>,
        bot: Bot,
        address: String,
        feedback: String
    ) {
        val split = message.split

        // Replies without a split are dropped silently: nothing is sent and no error is raised.
        if (split != null) {
            // containsMedia and mediaUrl both come from mediaData, so media with a null URL still
            // reports containsMedia as true.
            feedbackRepository.sendFeedback(
                userId = userInteractor.getUserId(),
                userName = userInteractor.getProfileName(),
                pronoun = userInteractor.getPronoun(),
                response = message.message,
                containsMedia = message.mediaData != null,
                mediaUrl = message.mediaData?.mediaUrl,
                context = context,
                botId = bot.id,
                botName = bot.name,
                botPronoun = bot.pronoun?.pronoun,
                botFacts = bot.facts,
                address = address,
                textFeedback = feedback,
                split = split
            )
        }
    }

    suspend fun sendCloudFeedback(address: String, feedback: String) {
        val userId = userInteractor.getUserId()

        cloudDataSource.sendFeedback(
            userId = userId,
            address = address,
            feedback = feedback
        )
    }
}
