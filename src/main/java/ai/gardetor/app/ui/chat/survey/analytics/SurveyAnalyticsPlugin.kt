/*
 * Sends survey answers to AnalyticsService, either as a rating event named after the question or
 * as a fixed comment event. Both events carry the same bot, chat, split and overall-rating
 * properties. Null inputs stay in the map as null values.
 */
package ai.gardetor.app.ui.chat.survey.analytics

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.ui.chat.survey.SurveyItem

class SurveyAnalyticsPlugin(
    private val analyticsService: AnalyticsService
) {
    /**
     * The event name comes from surveyItem.item, so each question logs its own event; for example,
     * MEMORY logs chat_review_memory with the given rating.
     */
    fun trackRating(
        bot: Bot?,
        chat: Chat?,
        split: String?,
        surveyItem: SurveyItem,
        rating: Int,
        generalRating: Int?
    ) {
        analyticsService.logEventWithProperties(
            event = surveyItem.item,
            properties = mapOf(
                "bot_id" to bot?.id,
                "bot_name" to bot?.name,
                "chat_id" to chat?.id,
                "chat_type" to chat?.type?.value,
                "split_response" to split,
                "rating" to rating,
                "general_rate" to generalRating
            )
        )
    }

    /**
     * All comments share the chat_review_comment event, and the text is sent unchanged under the
     * comment key.
     */
    fun trackComment(
        bot: Bot?,
        chat: Chat?,
        split: String?,
        text: String,
        generalRating: Int?
    ) {
        analyticsService.logEventWithProperties(
            event = "chat_review_comment",
            properties = mapOf(
                "bot_id" to bot?.id,
                "bot_name" to bot?.name,
                "chat_id" to chat?.id,
                "chat_type" to chat?.type?.value,
                "split_response" to split,
                "comment" to text,
                "general_rate" to generalRating
            )
        )
    }

}
