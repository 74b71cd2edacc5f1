/*
 * Drives the explore view models against BackendFixture, an in-memory Room database and a Retrofit
 * experience API. The view models are BotCategoryViewModel, ExploreViewModel,
 * ExperienceListViewModel and ExperienceDetailsViewModel. The fields build one dependency graph
 * per test instance. botsInteractor joins the user interactor, a ChatsInteractor over
 * ChatsRepositoryImpl and the bots repository. experiences reaches the experience API through an
 * OkHttp client built from the fixture's preferences. Each test subscribes to single events with
 * events() before acting, then polls view-model state with waitUntil, which drains the main looper
 * between checks.
 */
package ai.gardetor.app.ui.explore

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.data.NetworkConnectionDataSource
import ai.gardetor.app.data.repository.ChatsRepositoryImpl
import ai.gardetor.app.data.repository.ExperienceRepositoryImpl
import ai.gardetor.app.data.repository.PurchasesRepositoryImpl
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.PurchasesCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UserHistoryCloudDataSourceImpl
import ai.gardetor.app.di.NetworkModule
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.interactor.chats.ChatsInteractor
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.BotsInteractor
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource
import ai.gardetor.app.ui.chats.model.BotSortType
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsSingleEvent
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsViewModel
import ai.gardetor.app.ui.experiencedetails.analytics.ExperienceDetailsAnalyticsPlugin
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin
import ai.gardetor.app.ui.explore.botcategory.BotCategoryViewModel
import ai.gardetor.app.ui.explore.experiencelist.ExperienceListViewModel
import ai.gardetor.app.ui.explore.model.ExploreSingleEvent
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Explore, a category's bots and the experiences through their view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExploreRulesTest {
    /**
     * A random user id keeps the custom bot created below owned by a user no other test shares.
     */
    private val user = "user-" + java.util.UUID.randomUUID()
    private val backend = BackendFixture(user)
    /**
     * The database lives in memory only, so nothing carries over between tests. tearDown closes it
     * before stopping the backend.
     */
    private val database = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).build()
    private val analytics = AnalyticsService(backend.userInteractor)
    private val network = NetworkConnectionDataSource(backend.context)
    private val botsRepository = backend.botsRepository()
    /**
     * Exposes the bot edit and delete operations that BotCategoryViewModel and ExploreViewModel
     * call. Its chats interactor reads chats from the backend's bot service API, Firestore and the
     * in-memory database.
     */
    private val botsInteractor = BotsInteractor(
        backend.userInteractor,
        ChatsInteractor(
            backend.userInteractor,
            ChatsRepositoryImpl(backend.botServiceApi, ChatsCloudDataSource(), database.chatsDao()),
            UserHistoryCloudDataSourceImpl(backend.context),
        ),
        botsRepository,
    )
    /**
     * Shared by ExploreViewModel and ExperienceListViewModel, so both read the same experience
     * data from the backend.
     */
    private val experiences = ExperienceRepositoryImpl(
        NetworkModule.provideExperienceApi(
            NetworkModule.provideRetrofit(
                NetworkModule.provideGson(),
                NetworkModule.provideOkHttpClient(backend.preferences, NetworkModule.provideLoggingInterceptor()),
            )
        )
    )

    @After
    fun tearDown() {
        database.close()
        backend.stop()
    }

    /**
     * Checks the condition before each idle, so a condition that is already true returns at once.
     * After 10 seconds, check throws IllegalStateException("timed out") and fails the test.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Starts collecting eventFlow in viewModelScope, then idles the looper once so the collector
     * is subscribed before the caller triggers anything. The returned list fills as events arrive,
     * so callers must read it only after waitUntil.
     */
    private fun <E> BaseViewModel<*, E>.events(): List<E> = mutableListOf<E>().also { events ->
        viewModelScope.launch { eventFlow.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Keeps bot rows only, as index and name pairs, and drops titles, loaders, category and
     * experience rows. For example, [TitleItem, BotItem(0, Daniela)] gives [(0, "Daniela")].
     */
    private fun names(items: List<ChatsListItem>) =
        items.filterIsInstance<ChatsListItem.BotItem>().map { it.index to it.bot.name }

    @Test
    fun categoryListsItsBotsBySortAndOnlyOwnBotsAreEditedOrDeleted() = runBlocking {
        // The bot is owned by this test's user, and it is the only bot the category screen may
        // edit or delete.
        val own = botsRepository.createCustomBot(
            user, false, "http://127.0.0.1/files/o.png", "http://127.0.0.1/files/o.mp4",
            BotEmotion.JOY, "Olga", Pronoun.SHE, listOf("I sail"), "Fay", "custom", "olga_chat_id",
        )
        // The view model reads category id 1 and name "Featured" from these keys.
        val viewModel = BotCategoryViewModel(
            SavedStateHandle(mapOf("bot_category_id" to 1L, "bot_category_name" to "Featured")),
            botsInteractor, botsRepository, analytics, ExploreAnalyticsPlugin(analytics), network,
        )
        // Subscribes before initViewModel so that no event is lost.
        val events = viewModel.events()

        viewModel.initViewModel()
        waitUntil { names(viewModel.state.items).isNotEmpty() }
        // the default sort is TOP; indices number the rows from 0, and no loader follows the last page
        assertEquals(listOf(0 to "Daniela", 1 to "Marcus", 2 to "Sofia"), names(viewModel.state.items))
        assertTrue(viewModel.state.items.none { it is ChatsListItem.LoadingItem })

        viewModel.onSortChanged(BotSortType.NEW)
        // A sort change alone is followed here by loadContent. The wait then uses Sofia moving to
        // the top as the sign that the NEW order has arrived.
        viewModel.loadContent()
        waitUntil { names(viewModel.state.items).firstOrNull()?.second == "Sofia" }
        assertEquals(listOf(0 to "Sofia", 1 to "Marcus", 2 to "Daniela"), names(viewModel.state.items))

        // Marcus sits at row 1 in NEW order and belongs to another user.
        val marcus = viewModel.state.items.filterIsInstance<ChatsListItem.BotItem>()[1]
        viewModel.onItemEditClicked(marcus)
        viewModel.onItemDeleteClicked(marcus)
        // The own bot is not in category 1's list, so a row for it is built by hand.
        val mine = ChatsListItem.BotItem(3, botsRepository.fetchBotById(own.id)!!)
        viewModel.onItemEditClicked(mine)
        viewModel.onItemDeleteClicked(mine)
        waitUntil { events.isNotEmpty() }
        // Of the four clicks, only the edit of the own bot emits an event. Neither Marcus click
        // emits anything, and deleting emits no event.
        assertEquals(listOf(ExploreSingleEvent.ShowEditBot(own.id)), events)
        // only the own bot is gone from the server
        waitUntil { runBlocking { runCatching { backend.botsRepository().fetchBotById(own.id) }.getOrNull() } == null }
        assertEquals("Marcus", backend.botsRepository().fetchBotById(marcus.bot.id)?.name)
    }

    @Test
    fun exploreShowsCategoriesExperiencesAndCharactersAndSearchNarrowsThemAndTheEnergyAndSubscribeRowsOpenTheirPaywalls() {
        // Shared by BillingInteractor and ExploreViewModel, so both read the same remote-config
        // values.
        val remoteConfig = RemoteConfigInteractor(backend.preferences, ConfigSharedPreferencesDataSource(backend.context))
        val viewModel = ExploreViewModel(
            backend.userInteractor,
            BillingInteractor(
                backend.userInteractor, remoteConfig,
                PurchasesRepositoryImpl(PurchasesCloudDataSource(), database.purchasesDao()),
            ),
            botsInteractor, botsRepository, experiences, analytics, ExploreAnalyticsPlugin(analytics), network,
            remoteConfig,
        )
        // Subscribes before loadContent so that the paywall events later in the test are caught.
        val events = viewModel.events()

        // the home list: the banner categories, experiences, then the characters of category 8
        viewModel.loadContent()
        waitUntil { names(viewModel.state.items).isNotEmpty() }
        val home = viewModel.state.items
        assertEquals(
            listOf("Featured", "Romance", "Adventure"),
            home.filterIsInstance<ChatsListItem.BotCategoriesListItem>().single().botCategoriesList.map { it.name },
        )
        assertEquals(3, home.filterIsInstance<ChatsListItem.ExperienceListItem>().single().experienceList.size)
        // Page 0 of category 8 in TOP order, read straight from the repository. The home list's
        // character rows must match it name for name and in order.
        val top = runBlocking { botsRepository.fetchSortedBotsByCategory(8, 0, BotSortType.TOP) }.items
        assertEquals(6, top.size)
        assertEquals(top.map { it.name }, names(home).map { it.second })

        // the search list starts with category 9, and a query narrows it
        viewModel.loadSearchContent()
        waitUntil { names(viewModel.state.searchItems).isNotEmpty() }
        // Before any query, the search list shows category 9's bots, and it has a title row.
        assertEquals(listOf("Daniela", "Luna", "Kai"), names(viewModel.state.searchItems).map { it.second })
        viewModel.onQueryChanged("mar")
        // a query's list has no title row
        waitUntil { viewModel.state.searchItems.none { it is ChatsListItem.TitleItem } }
        // Only Marcus matches "mar", and indices restart at 0 in the filtered list.
        assertEquals(listOf(0 to "Marcus"), names(viewModel.state.searchItems))

        viewModel.onQueryChanged("nobody by that name")
        // A query with no matches leaves exactly one EmptySearchItem and nothing else.
        waitUntil { viewModel.state.searchItems == listOf(ChatsListItem.EmptySearchItem) }

        viewModel.onEnergyClicked()
        viewModel.onGeneralSubscriptionClicked()
        // Both rows emit ShowSubscription, with the energy paywall first and the general paywall
        // second, in click order.
        waitUntil { events.size == 2 }
        assertEquals(
            listOf(
                ExploreSingleEvent.ShowSubscription(PaywallPlaces.ENERGY),
                ExploreSingleEvent.ShowSubscription(PaywallPlaces.GENERAL),
            ),
            events,
        )
    }

    @Test
    fun experiencesComeByRankingAndStartTheChatWithTheirBot() {
        val list = ExperienceListViewModel(experiences, network, ExploreAnalyticsPlugin(analytics))
        list.initViewModel()
        waitUntil { list.state.items.isNotEmpty() }
        // The cast assumes every row is an ExperienceItem, so any other row type throws
        // ClassCastException here.
        val shown = list.state.items.map { (it as ChatsListItem.ExperienceItem).experience }
        assertEquals(listOf("Summit at dawn", "Stargazing night", "A walk through Lisbon"), shown.map { it.title })

        val details = ExperienceDetailsViewModel(botsRepository, ExperienceDetailsAnalyticsPlugin(analytics))
        // Subscribes before initViewModel so that the ShowChat event is caught.
        val events = details.events()
        details.initViewModel(shown.first())
        details.onStartButtonClicked()
        waitUntil { events.isNotEmpty() }
        val marcus = runBlocking { botsRepository.fetchBotByName("Marcus") }!!
        // The start button opens a chat with the experience's bot, here Marcus, and carries the
        // experience id along.
        assertEquals(listOf(ExperienceDetailsSingleEvent.ShowChat(marcus.id, shown.first().experienceId)), events)
    }
}
