/*
 * Sends chats-screen interactions to the injected AnalyticsService. Events with no context go
 * through logEvent, and events with context go through logEventWithProperties, with each property
 * value turned into a string first.
 */
package ai.gardetor.app.ui.chats.analytics

import ai.gardetor.app.domain.service.AnalyticsService

class ChatsAnalyticsPlugin(private val analyticsService: AnalyticsService) {

    fun trackMyChatsAppear() {
        analyticsService.logEvent(
            event = "my_chats_appear",
        )
    }

    /**
     * chat_index is sent as text, so index 2 goes out as the string "2".
     */
    fun trackOpenChatPressed(chatId: String, chatIndex: Int) {
        analyticsService.logEventWithProperties(
            event = "open_chat_pressed",
            properties = mapOf(
                "chat_id" to chatId,
                "chat_index" to chatIndex.toString()
            )
        )
    }

    fun trackPromoBotPressed(botName: String, botIndex: Int) {
        analyticsService.logEventWithProperties(
            event = "promo_bot_pressed",
            properties = mapOf(
                "bot_name" to botName,
                "bot_index" to botIndex.toString()
            )
        )
    }

}
