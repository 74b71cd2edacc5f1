/*
 * Lists one-off explore screen actions: going back, opening a chat, a paywall placement, the bot
 * editor, a category, an experience or their lists, or bot creation. Each action carries only the
 * data its target needs.
 */
package ai.gardetor.app.ui.explore.model

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.ui.subscription.model.PaywallPlaces

sealed class ExploreSingleEvent {

    data object Back : ExploreSingleEvent()

    data class ShowChat(val bot: Bot): ExploreSingleEvent()

    data class ShowSubscription(val placement: PaywallPlaces) : ExploreSingleEvent()

    data class ShowEditBot(val botId: String) : ExploreSingleEvent()

    data class ShowBotCategory(val item: BotCategory) : ExploreSingleEvent()

    data object ShowBotCategoriesList : ExploreSingleEvent()

    data object ShowExperienceList : ExploreSingleEvent()
    data object ShowBotCreation : ExploreSingleEvent()

    data class ShowExperience(val item: Experience) : ExploreSingleEvent()
}
