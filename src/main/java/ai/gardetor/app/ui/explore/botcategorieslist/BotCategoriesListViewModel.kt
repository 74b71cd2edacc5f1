/*
 * Backs the bot categories screen by loading all categories from the repository when initViewModel
 * runs and again each time the connection comes back. Fetched categories are wrapped as list
 * items, kept in a private list and pushed into the view state. Clicks become analytics events
 * plus one-shot navigation events.
 */
package ai.gardetor.app.ui.explore.botcategorieslist

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.data.NetworkConnectionDataSource
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin
import ai.gardetor.app.ui.explore.botcategorieslist.model.BotCategoriesListViewSingleEvent
import ai.gardetor.app.ui.explore.botcategorieslist.model.BotCategoriesListViewState
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class BotCategoriesListViewModel @Inject constructor(
    private val botsRepository: BotsRepository,
    private val networkConnectionDataSource: NetworkConnectionDataSource,
    private val analyticsPlugin: ExploreAnalyticsPlugin,
) : BaseViewModel<BotCategoriesListViewState, BotCategoriesListViewSingleEvent>(BotCategoriesListViewState()) {

    /**
     * Kept beside the state so click handling can find a category's position as last shown.
     */
    private var items = emptyList<ChatsListItem>()

    /**
     * Each call starts another collector on the connection flow, so call it once per screen.
     */
    fun initViewModel() {
        analyticsPlugin.trackCategoriesAppear()

        // Reload the categories whenever the connection comes back
        networkConnectionDataSource.connectAppearedFlow
            .onEach { obtainBotCategoriesList() }
            .launchIn(viewModelScope)

        obtainBotCategoriesList()
    }

    private fun obtainBotCategoriesList() {
        viewModelScope.launch {
            try {
                val categories = botsRepository.fetchAllBots()
                items = categories.map { ChatsListItem.BotCategoryItem(it) }
                // Reads the field through the outer this because inside copy the receiver is the
                // state, whose own items would otherwise be picked.
                updateState { copy(items = this@BotCategoriesListViewModel.items) }
            } catch (e: Throwable) {
                // Any failure, cancellation included, goes to the base handler, and the previous
                // items stay shown.
                handleError(e)
            }
        }
    }

    fun onBackClicked() {
        analyticsPlugin.trackCategoriesBack()

        sendSingleEvent(BotCategoriesListViewSingleEvent.Back)
    }

    fun onBotCategoryClicked(item: BotCategory) {
        // The position is for analytics; every item is a BotCategoryItem built by the fetch, and
        // an id not in the list gives -1.
        val index = items.indexOfFirst { (it as ChatsListItem.BotCategoryItem).botCategory.id == item.id }
        analyticsPlugin.trackCategoriesTapped(item.name, index)

        sendSingleEvent(BotCategoriesListViewSingleEvent.ShowBotCategory(item))
    }

    fun onSubscriptionClicked() {
        sendSingleEvent(BotCategoriesListViewSingleEvent.ShowSubscription)
    }
}
