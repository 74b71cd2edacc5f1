/*
 * Reports taps on store items to the analytics service. Each method turns one tapped gift or
 * selfie, with optional bot and chat context, into a store_action_tapped event. Both methods use
 * the same property keys.
 */
package ai.gardetor.app.ui.store.analytics

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.domain.models.store.Selfie
import ai.gardetor.app.domain.models.store.StoreItemType
import ai.gardetor.app.domain.service.AnalyticsService

class StoreAnalyticsPlugin(
    private val analyticsService: AnalyticsService,
) {

    /**
     * A null bot or chat leaves its id, name and type entries as null values instead of dropping
     * the keys. The group and type keys both carry group.type.
     */
    fun logGiftTapped(bot: Bot?, chat: Chat?, index: Int, group: StoreItemType, gift: Gift) {
        analyticsService.logEventWithProperties(
            event = "store_action_tapped",
            properties = mapOf(
                "bot_id" to bot?.id,
                "bot_name" to bot?.name,
                "chat_id" to chat?.id,
                "chat_type" to chat?.type?.value,
                "index" to index,
                "group" to group.type,
                "name" to gift.title,
                "type" to group.type,
                "energy" to gift.price,
            )
        )
    }

    /**
     * Uses the same keys as logGiftTapped so both item kinds share one event. Energy is always
     * sent as null because no price is read from a selfie.
     */
    fun logSelfieTapped(bot: Bot?, chat: Chat?, index: Int, group: StoreItemType, item: Selfie) {
        analyticsService.logEventWithProperties(
            event = "store_action_tapped",
            properties = mapOf(
                "bot_id" to bot?.id,
                "bot_name" to bot?.name,
                "chat_id" to chat?.id,
                "chat_type" to chat?.type?.value,
                "index" to index,
                "group" to group.type,
                "name" to item.title,
                "type" to group.type,
                "energy" to null,
            )
        )
    }
}
