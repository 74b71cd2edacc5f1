/*
 * Drives the explore screen: it fetches bot categories and experiences side by side, merges them
 * with pages of bots into flat lists of ChatsListItem rows in the view state, and turns taps into
 * analytics calls plus one-shot navigation events. The override hooks are where the base class
 * hands over sorted and searched bot pages, their counts and the extra content jobs. Nothing is
 * collected or loaded until initViewModel is called. After that, content reloads whenever the
 * network connection reappears and on subscription-related billing events, and user data only
 * refreshes the energy amount.
 */
package ai.gardetor.app.ui.explore

import ai.gardetor.app.R
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.core.billing.model.BillingEvent
import ai.gardetor.app.data.NetworkConnectionDataSource
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.domain.repository.ExperienceRepository
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.BotsInteractor
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.chats.model.BotSortType
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin
import ai.gardetor.app.ui.explore.base.BaseExploreViewModel
import ai.gardetor.app.ui.explore.model.ExploreDataSet
import ai.gardetor.app.ui.explore.model.ExploreSearchType
import ai.gardetor.app.ui.explore.model.ExploreSingleEvent
import ai.gardetor.app.ui.explore.model.ExploreViewState
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.safeLaunchIn
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreViewModel @Inject constructor(
    private val userInteractor: UserInteractor,
    private val billingInteractor: BillingInteractor,
    private val botsInteractor: BotsInteractor,
    private val botsRepository: BotsRepository,
    private val experienceRepository: ExperienceRepository,
    private val analyticsService: AnalyticsService,
    private val analyticsPlugin: ExploreAnalyticsPlugin,
    private val networkConnectionDataSource: NetworkConnectionDataSource,
    private val remoteConfigInteractor: RemoteConfigInteractor,
) : BaseExploreViewModel<ExploreViewState>(botsRepository) {
    /**
     * Filled by getContentJobs and read when building the sort list and when finding tap positions
     * for analytics. Both stay empty until the first successful fetch, and a failed fetch keeps
     * the previous list.
     */
    private var botCategories: List<BotCategory> = emptyList()
    private var experiences: List<Experience> = emptyList()

    override val categoryId: Long = 8L

    fun onBotCategoryClicked(botCategory: BotCategory) {
        // indexOf compares by equality and gives -1 when the category is not in the cached list,
        // and that -1 is tracked as is.
        val index = botCategories.indexOf(botCategory)
        analyticsPlugin.trackExploreCategoryTapped(botCategory.name, index)
        sendSingleEvent(ExploreSingleEvent.ShowBotCategory(botCategory))
    }

    fun onEnergyClicked() {
        sendSingleEvent(ExploreSingleEvent.ShowSubscription(PaywallPlaces.ENERGY))
    }

    fun onExperienceClicked(experience: Experience) {
        // Same lookup as for categories: an experience missing from the cache is tracked with
        // index -1.
        val index = experiences.indexOf(experience)
        analyticsPlugin.trackExploreExperienceTapped(experience.title, index)
        sendSingleEvent(ExploreSingleEvent.ShowExperience(experience))
    }

    /**
     * Rows are built in a fixed order: categories title and row, then the experiences title and
     * row unless remote config hides them, then the characters title, the bot page and an optional
     * loading row. With experiences shown, 3 bots and hasMore true, that gives 2 + 2 + 1 + 3 + 1 =
     * 9 rows.
     */
    override fun updateSortItems(
        botSortType: BotSortType,
        itemsDataSet: ExploreDataSet,
    ) {
        val listItems: MutableList<ChatsListItem> = mutableListOf()

        listItems.add(
            ChatsListItem.TitleItem(
                titleResId = R.string.bot_space_tab_character_categories_title,
                action = R.string.bot_space_tab_character_categories_action
            )
        )
        listItems.add(ChatsListItem.BotCategoriesListItem(botCategories))
        if (!remoteConfigInteractor.isAbIsExperiencesHidden()) {
            listItems.add(
                ChatsListItem.TitleItem(
                    titleResId = R.string.bot_space_tab_experiences_title,
                    action = R.string.bot_space_tab_experiences_action
                )
            )
            listItems.add(ChatsListItem.ExperienceListItem(experiences))
        }
        listItems.add(
            ChatsListItem.TitleItem(
                titleResId = R.string.bot_space_tab_characters_title,
            )
        )

        listItems.addAll(itemsDataSet.items)

        // isTall is true only when the page holds no bots, so the loader is then the only row
        // under the characters title.
        if (itemsDataSet.hasMore) {
            listItems.add(
                ChatsListItem.LoadingItem(isTall = itemsDataSet.items.isEmpty())
            )
        }

        updateState { state ->
            state.copy(
                items = listItems,
            )
        }
    }

    /**
     * Only the default search gets a subtitle header. A query search with zero results shows just
     * the empty row, with no loading row even if hasMore is true.
     */
    override fun updateSearchItems(
        exploreSearchType: ExploreSearchType,
        dataSet: ExploreDataSet,
    ) {
        val listItems: MutableList<ChatsListItem> = mutableListOf()
        if (exploreSearchType == ExploreSearchType.DefaultSearchDataSet) {
            listItems.add(
                ChatsListItem.TitleItem(
                    subTitleResId = R.string.bot_space_tab_search_characters_title,
                )
            )
        }

        if (exploreSearchType == ExploreSearchType.QuerySearchDataSet && dataSet.items.isEmpty()) {
            listItems.add(ChatsListItem.EmptySearchItem)
        } else {

            listItems.addAll(dataSet.items)

            if (dataSet.hasMore) {
                listItems.add(
                    ChatsListItem.LoadingItem(isTall = dataSet.items.isEmpty())
                )
            }
        }
        updateState { state ->
            state.copy(
                searchItems = listItems,
            )
        }
    }

    /**
     * Counts are not kept in state. They are only forwarded to analytics.
     */
    override fun updateSortCount(count: Int) {
        analyticsPlugin.trackExploreLoaded(count)
    }

    override fun updateSearchCount(count: Int) {
        analyticsPlugin.trackSearchLoaded(count)
    }

    /**
     * Each call starts new collectors in viewModelScope, so calling it twice would double every
     * reload. The direct loadContent at the end does the first load without waiting for a network
     * or billing event.
     */
    fun initViewModel() {
        analyticsPlugin.trackExploreAppear()

        networkConnectionDataSource.connectAppearedFlow
            .onEach {
                loadContent()
            }
            .launchIn(viewModelScope)

        billingInteractor.events.onEach {
            when (it) {
                // Only these three subscription-status events trigger a reload. Every other
                // billing event is ignored.
                BillingEvent.Subscribed,
                BillingEvent.SubscriptionEnded,
                BillingEvent.DevDashboardPremiumStatusChanged,
                -> {
                    loadContent()
                }

                else -> {}
            }
        }.safeLaunchIn(viewModelScope)

        userInteractor.getUserDataFlow().onEach {
            // childData is replaced by a fresh ExploreViewState that sets only energyAmount, so
            // any other child fields return to their defaults on every user data emission.
            updateState { state ->
                state.copy(
                    childData = ExploreViewState(
                        energyAmount = it.energy?.energy
                    )
                )
            }
        }.safeLaunchIn(viewModelScope)

        loadContent()
    }

    /**
     * Reloads only the search list. The main explore list is left as it is.
     */
    fun onRefreshClicked() {
        loadSearchContent()
        analyticsPlugin.trackSearchAppear()
    }

    fun onTitleActionClicked(titleItem: ChatsListItem.TitleItem) {
        // Matching is done on the string resource id of the action. Titles with another or no
        // action, such as the characters title, do nothing.
        when (titleItem.action) {
            R.string.bot_space_tab_character_categories_action -> {
                analyticsPlugin.trackExploreShowAllCategories()
                sendSingleEvent(ExploreSingleEvent.ShowBotCategoriesList)
            }

            R.string.bot_space_tab_experiences_action -> {
                analyticsPlugin.trackExploreShowAllExperiences()
                sendSingleEvent(ExploreSingleEvent.ShowExperienceList)
            }
        }
    }

    fun onGeneralSubscriptionClicked() {
        sendSingleEvent(ExploreSingleEvent.ShowSubscription(PaywallPlaces.GENERAL))
    }

    /**
     * Both fetches run concurrently in the given scope. Each catches its own failure and passes it
     * to handleError, so one failing does not stop the other, and the failed field keeps its old
     * list.
     */
    override fun CoroutineScope.getContentJobs(): List<Job> = listOf(
        launch {
            runCatching {
                botCategories = botsRepository.fetchAllBots()
            }.fold(
                onSuccess = {},
                onFailure = { handleError(it) }
            )
        },
        launch {
            runCatching {
                experiences = experienceRepository.fetchExperiences()
            }.fold(
                onSuccess = {},
                onFailure = { handleError(it) }
            )
        }
    )

    fun openChat(bot: Bot) {
        sendSingleEvent(ExploreSingleEvent.ShowChat(bot))
    }

    /**
     * Tracked as an explore tap, while onBotActionClicked tracks the same bot as a search tap.
     * Both then open the chat.
     */
    fun onBotClicked(item: ChatsListItem.BotItem) {
        val bot = item.bot
        analyticsPlugin.trackExploreBotTapped(bot.name, item.index)
        openChat(bot)
    }

    fun onBotActionClicked(item: ChatsListItem.BotItem) {
        val bot = item.bot
        analyticsPlugin.trackSearchBotTapped(bot.name, item.index)
        openChat(bot)
    }

    fun onSearchClicked() {
        analyticsPlugin.trackSearchBack()
    }

    fun onItemEditClicked(item: ChatsListItem.BotItem) {
        val bot = item.bot
        // Only custom bots can be edited. Taps on any other bot return without tracking or
        // navigation.
        if (!bot.isCustom) {
            return
        }

        analyticsService.trackEditCustomBotPressed()
        sendSingleEvent(ExploreSingleEvent.ShowEditBot(botId = bot.id))
    }

    fun onItemDeleteClicked(item: ChatsListItem.BotItem) {
        val bot = item.bot
        if (!bot.isCustom) {
            return
        }
        // Deletion runs asynchronously. The item is updated only when deleteBot returns true, so
        // false leaves the list untouched without any error, while a thrown exception goes to
        // handleError.
        viewModelScope.launch {
            runCatching {
                botsInteractor.deleteBot(bot).also { result ->
                    if (result) {
                        updateBotItem(item)
                    }
                }
            }
                .onFailure(::handleError)
        }
    }

    companion object
}
