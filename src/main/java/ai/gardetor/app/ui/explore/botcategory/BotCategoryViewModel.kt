/*
 * Drives the screen for one bot category in the explore section. It takes the category id, name
 * and image from the saved-state arguments, publishes them as the header state, and loads content
 * both on start and each time the network connection reappears. Its content hook adds a job that
 * fetches the category only when the arguments carried neither name nor image. The sort and search
 * overrides turn data sets into list items, and user actions become analytics calls plus single
 * events for the screen.
 */
package ai.gardetor.app.ui.explore.botcategory

import ai.gardetor.app.R
import ai.gardetor.app.data.NetworkConnectionDataSource
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.BotsInteractor
import ai.gardetor.app.ui.chats.model.BotSortType
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin
import ai.gardetor.app.ui.explore.base.BaseExploreViewModel
import ai.gardetor.app.ui.explore.botcategory.model.BotCategoryViewState
import ai.gardetor.app.ui.explore.model.ExploreDataSet
import ai.gardetor.app.ui.explore.model.ExploreSearchType
import ai.gardetor.app.ui.explore.model.ExploreSingleEvent
import ai.gardetor.app.ui.subscription.model.PaywallPlaces

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class BotCategoryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val botsInteractor: BotsInteractor,
    private val botsRepository: BotsRepository,
    private val analyticsService: AnalyticsService,
    private val analyticsPlugin: ExploreAnalyticsPlugin,
    private val networkConnectionDataSource: NetworkConnectionDataSource,
) : BaseExploreViewModel<BotCategoryViewState>(botsRepository) {

    /**
     * The category id is read from the arguments; construction fails if the caller did not
     * supply it.
     */
    override val categoryId: Long = savedStateHandle.get<Long>("bot_category_id")
        ?: throw IllegalStateException("Category Id is required")
    /**
     * Name and image are mutable because the category fetch in getContentJobs fills them in when
     * the arguments lack both.
     */
    private var categoryName: String? = savedStateHandle.get<String>("bot_category_name")
    private var categoryImageUrl: String? =
        savedStateHandle.get<String>("bot_category_image_url")

    /**
     * Starts the screen. It logs the appearance, shows the header from the arguments, subscribes
     * to connectivity, and then loads once right away.
     */
    fun initViewModel() {
        analyticsPlugin.trackCategoryDetailsAppear(
            categoryId = categoryId.toString(),
            categoryName = categoryName ?: ""
        )
        updateState { oldState ->
            oldState.copy(
                childData = BotCategoryViewState(categoryName, categoryImageUrl)
            )
        }
        // Each reconnection triggers a full reload. The collection is launched in viewModelScope,
        // so it stops when the view model is cleared.
        networkConnectionDataSource.connectAppearedFlow.onEach {
            loadContent()
        }.launchIn(viewModelScope)
        loadContent()
    }

    override fun CoroutineScope.getContentJobs(): List<Job> {
        val categoryJob = launch {
            // Fetch the category only when neither its name nor its image came with the arguments
            if (categoryName != null || categoryImageUrl != null) return@launch
            try {
                val category = botsRepository.fetchBotsByCategory(categoryId.toString())
                // A missing category or field becomes an empty string rather than null. For
                // example, a null category sets both values to "", so the guard above returns
                // early on every later reload and the fetch runs at most once after a success.
                categoryName = category?.name ?: ""
                categoryImageUrl = category?.pictures?.picture?.url ?: ""
                updateState { oldState ->
                    oldState.copy(
                        childData = BotCategoryViewState(categoryName, categoryImageUrl)
                    )
                }
            } catch (t: Throwable) {
                // On failure both values stay null, so the next reload, such as one after
                // reconnecting, tries the fetch again.
                handleError(t)
            }
        }
        // The list holds only the category job, which completes at once when the guard returns.
        return listOf(categoryJob)
    }

    private fun openChat(bot: Bot) {
        sendSingleEvent(ExploreSingleEvent.ShowChat(bot))
    }

    override fun updateSortCount(count: Int) {
        analyticsPlugin.trackCategoryDetailsLoaded(
            categoryId = categoryId.toString(),
            categoryName = categoryName ?: "",
            newCount = count
        )
    }

    override fun updateSearchCount(count: Int) {
        analyticsPlugin.trackSearchLoaded(count)
    }

    /**
     * Copies the page's items and appends a loader when more pages exist. Its flag is true when
     * the page is empty, so an empty first page with hasMore gives a single LoadingItem(true).
     */
    override fun updateSortItems(botSortType: BotSortType, itemsDataSet: ExploreDataSet) {
        val items = mutableListOf<ChatsListItem>()
        items.addAll(itemsDataSet.items)
        if (itemsDataSet.hasMore) items.add(ChatsListItem.LoadingItem(itemsDataSet.items.isEmpty()))
        updateState { oldState -> oldState.copy(items = items) }
    }

    override fun updateSearchItems(
        exploreSearchType: ExploreSearchType,
        dataSet: ExploreDataSet
    ) {
        val items = mutableListOf<ChatsListItem>()
        // Only the default search set gets a title row above its items.
        if (exploreSearchType == ExploreSearchType.DefaultSearchDataSet) {
            items.add(
                ChatsListItem.TitleItem(
                    titleResId = R.string.bot_space_tab_search_characters_title
                )
            )
        }
        when {
            // An empty query result shows one empty-search row and no loader. An empty default set
            // still falls to the else branch.
            exploreSearchType == ExploreSearchType.QuerySearchDataSet && dataSet.items.isEmpty() -> {
                items.add(ChatsListItem.EmptySearchItem)
            }

            else -> {
                items.addAll(dataSet.items)
                if (dataSet.hasMore) items.add(ChatsListItem.LoadingItem(dataSet.items.isEmpty()))
            }
        }

        updateState { oldState -> oldState.copy(searchItems = items) }
    }

    fun onBackClicked() {
        analyticsPlugin.trackCategoryDetailsBack(
            categoryId = categoryId.toString(),
            categoryName = categoryName ?: ""
        )
        sendSingleEvent(ExploreSingleEvent.Back)
    }

    fun onCategoryClicked(botCategory: BotCategory) {
        sendSingleEvent(ExploreSingleEvent.ShowBotCategory(item = botCategory))
    }

    fun onBotItemClicked(item: ChatsListItem.BotItem) {
        val bot = item.bot
        analyticsPlugin.trackCategoryDetailsBotTapped(
            categoryId = categoryId.toString(),
            categoryName = categoryName ?: "",
            botIndex = item.index.toString(),
            botName = bot.name
        )
        openChat(bot)
    }

    fun onItemDeleteClicked(item: ChatsListItem.BotItem) {
        val bot = item.bot
        // Only bots the user owns can be deleted. Non-owned items are ignored without feedback.
        if (bot.isOwner.not()) return
        viewModelScope.launch {
            try {
                // The item is refreshed only when deleteBot reports success. Thrown errors go to
                // handleError.
                if (botsInteractor.deleteBot(bot)) updateBotItem(item)
            } catch (t: Throwable) {
                handleError(t)
            }
        }
    }

    fun onItemEditClicked(item: ChatsListItem.BotItem) {
        val bot = item.bot
        // Editing uses the same ownership check as deleting.
        if (bot.isOwner.not()) return
        analyticsService.trackEditCustomBotPressed()
        sendSingleEvent(ExploreSingleEvent.ShowEditBot(bot.id))
    }

    fun onBotChatStarted(item: ChatsListItem.BotItem) {
        val bot = item.bot
        // Taps from the search list are logged as search taps with the raw integer index, while
        // category taps pass the index as a string.
        analyticsPlugin.trackSearchBotTapped(
            botName = bot.name, botIndex = item.index
        )
        openChat(bot = bot)
    }

    fun onCreateBotClicked() {
        analyticsPlugin.trackSearchBack()
    }

    fun onSearchClosed() {
        // Reloads the search content and then logs the search screen appearance.
        loadSearchContent()
        analyticsPlugin.trackSearchAppear()
    }

    fun onSubscriptionClicked() {
        // Opens the paywall with the general placement.
        sendSingleEvent(
            ExploreSingleEvent.ShowSubscription(placement = PaywallPlaces.GENERAL)
        )
    }
}
