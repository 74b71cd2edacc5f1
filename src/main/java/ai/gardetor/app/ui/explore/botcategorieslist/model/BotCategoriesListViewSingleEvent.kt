/*
 * One-shot events the categories list sends: go back, open a chosen category, or show
 * subscription.
 */
package ai.gardetor.app.ui.explore.botcategorieslist.model

import ai.gardetor.app.domain.models.category.BotCategory

sealed class BotCategoriesListViewSingleEvent {
    object Back : BotCategoriesListViewSingleEvent()

    data class ShowBotCategory(val item: BotCategory) : BotCategoriesListViewSingleEvent()

    object ShowSubscription : BotCategoriesListViewSingleEvent()
}
