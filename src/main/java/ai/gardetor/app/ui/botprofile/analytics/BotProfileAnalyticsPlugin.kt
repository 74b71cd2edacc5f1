/*
 * Turns user actions on the bot profile screen into named analytics events sent through the
 * injected AnalyticsService. Each method builds a property map from the bot's id, name and
 * firebaseChatId, and two methods add one extra key. The class holds no state besides the service,
 * so its methods can be called in any order and any number of times.
 */
package ai.gardetor.app.ui.botprofile.analytics

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.ui.chat.model.ReportInappropriate

/**
 * Each call sends exactly one event, and the event name carries the "bot_profile_" prefix that
 * ties it to this screen.
 */
class BotProfileAnalyticsPlugin(
    private val analyticsService: AnalyticsService
) {

    /**
     * Reports that the profile was shown. Each time it is called, another event is sent, because
     * the class does not remove duplicate calls.
     */
    fun trackProfileAppear(
        bot: Bot
    ) {
        analyticsService.logEventWithProperties(
            event = "bot_profile_appear",
            properties = mapOf(
                "bot_id" to bot.id,
                "bot_name" to bot.name,
                "chat_id" to bot.firebaseChatId
            )
        )
    }

    fun trackEditTapped(
        bot: Bot
    ) {
        analyticsService.logEventWithProperties(
            event = "bot_profile_edit_tapped",
            properties = mapOf(
                "bot_id" to bot.id,
                "bot_name" to bot.name,
                "chat_id" to bot.firebaseChatId
            )
        )
    }

    fun trackHistoryDeleted(
        bot: Bot
    ) {
        analyticsService.logEventWithProperties(
            event = "bot_profile_history_deleted",
            properties = mapOf(
                "bot_id" to bot.id,
                "bot_name" to bot.name,
                "chat_id" to bot.firebaseChatId
            )
        )
    }

    /**
     * The given index is logged unchanged as "photo_index", alongside the three common bot
     * properties.
     */
    fun trackPhotoTapped(
        bot: Bot,
        index: Int
    ) {
        analyticsService.logEventWithProperties(
            event = "bot_profile_photo_tapped",
            properties = mapOf(
                "bot_id" to bot.id,
                "bot_name" to bot.name,
                "chat_id" to bot.firebaseChatId,
                "photo_index" to index
            )
        )
    }

    /**
     * Only the reason field of the ReportInappropriate value is logged, under the "reason" key.
     */
    fun trackReportInappropriate(
        bot: Bot,
        reportInappropriate: ReportInappropriate
    ) {
        analyticsService.logEventWithProperties(
            event = "bot_profile_report_inappropriate_tapped",
            properties = mapOf(
                "bot_id" to bot.id,
                "bot_name" to bot.name,
                "chat_id" to bot.firebaseChatId,
                "reason" to reportInappropriate.reason
            )
        )
    }

    fun trackShareTapped(
        bot: Bot
    ) {
        analyticsService.logEventWithProperties(
            event = "bot_profile_share_tapped",
            properties = mapOf(
                "bot_id" to bot.id,
                "bot_name" to bot.name,
                "chat_id" to bot.firebaseChatId
            )
        )
    }

    /**
     * The bot_deleted and chat_deleted events carry identical properties, so only their event
     * names tell them apart.
     */
    fun trackBotDeleted(
        bot: Bot
    ) {
        analyticsService.logEventWithProperties(
            event = "bot_profile_bot_deleted",
            properties = mapOf(
                "bot_id" to bot.id,
                "bot_name" to bot.name,
                "chat_id" to bot.firebaseChatId
            )
        )
    }

    fun trackChatDeleted(
        bot: Bot
    ) {
        analyticsService.logEventWithProperties(
            event = "bot_profile_chat_deleted",
            properties = mapOf(
                "bot_id" to bot.id,
                "bot_name" to bot.name,
                "chat_id" to bot.firebaseChatId
            )
        )
    }
}
