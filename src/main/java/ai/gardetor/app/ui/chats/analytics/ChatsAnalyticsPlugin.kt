package ai.gardetor.app.ui.chats.analytics

import ai.gardetor.app.domain.service.AnalyticsService

/**
 * Sends the chats-screen events; positions are sent as strings because the params map holds only
 * string values.
 */
class ChatsAnalyticsPlugin(private val analyticsService: AnalyticsService) {

    fun trackMyChatsAppear() {
        analyticsService.logEvent(
            name = "my_chats_appear",
        )
    }

    fun trackOpenChatPressed(chatId: String, chatIndex: Int) {
        analyticsService.logEventWithParams(
            event = "open_chat_pressed",
            params = mapOf(
                "chat_id" to chatId,
                "chat_index" to chatIndex.toString()
            )
        )
    }

    /**
     * The bot index is stringified like the chat index.
     */
    fun trackPromoBotPressed(botName: String, botIndex: Int) {
        analyticsService.logEventWithParams(
            event = "promo_bot_pressed",
            params = mapOf(
                "bot_name" to botName,
                "bot_index" to botIndex.toString()
            )
        )
    }

}
