/*
 * Builds the chats screen list: a header section (a subscribe prompt for non-premium users plus a
 * create-bot entry), the user's chats under a title, then a featured bots section. startObserving
 * wires network reconnection, billing, chat-update and user-data flows, and most of them call
 * refreshChats. refreshChats cancels any refresh still running, loads chats and bots in parallel,
 * and publishes one combined item list. Featured bots are cached after their first successful
 * fetch, and the last chat list is kept so analytics can report positions. Navigation goes through
 * the router, and paywalls and closing are sent as single events.
 */
package ai.gardetor.app.ui.chats

import ai.gardetor.app.R
import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.core.billing.model.BillingEvent
import ai.gardetor.app.data.NetworkConnectionDataSource
import ai.gardetor.app.domain.interactor.chats.ChatsInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.ChatType
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.chats.analytics.ChatsAnalyticsPlugin
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.chats.model.ChatsSingleEvent
import ai.gardetor.app.ui.chats.model.ChatsViewState
import ai.gardetor.app.ui.chats.model.CreateChatAction
import ai.gardetor.app.ui.router.GlobalRouter
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.safeLaunchIn
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ChatsViewModel @Inject constructor(
    private val router: GlobalRouter,
    private val chatsInteractor: ChatsInteractor,
    private val botsRepository: BotsRepository,
    private val billingInteractor: BillingInteractor,
    private val userInteractor: UserInteractor,
    private val analyticsService: AnalyticsService,
    private val analyticsPlugin: ChatsAnalyticsPlugin,
    private val networkConnectionDataSource: NetworkConnectionDataSource
) : BaseViewModel<ChatsViewState, ChatsSingleEvent>(
    initialState = ChatsViewState()
) {

    /**
     * Holds the latest refresh so that a newer refresh or removeChat can cancel it before it
     * publishes stale state.
     */
    private var refreshJob: Job? = null

    /**
     * Stays null until a featured fetch succeeds, so a failed fetch is retried on the next
     * refresh. It includes the title item, which is why selectBot filters it before computing
     * positions.
     */
    private var cachedBots: List<ChatsListItem>? = null

    /**
     * Replaced only when a chat fetch succeeds, so after a failure openChat still uses the
     * previous list for positions.
     */
    private var chatItems: List<ChatsListItem.ChatItem> = listOf()

    fun openMyChats() {
        analyticsService.logEvent("my_chats")
        router.navigateToBotCreation()
    }

    private suspend fun getBots(): List<ChatsListItem> {
        return cachedBots ?: fetchBotsFromRemote()
    }

    private suspend fun fetchBotsFromRemote(): List<ChatsListItem> {
        // Errors are reported and turned into an empty list so the refresh can still show the
        // header and chats.
        return try {
            fetchFeaturedBots()
        } catch (e: Throwable) {
            handleError(e)
            listOf()
        }
    }

    private suspend fun fetchFeaturedBots(): List<ChatsListItem> {
        val list = mutableListOf<ChatsListItem>().apply {
            // Fetches a single page with fixed arguments and puts a "Featured" title in front of
            // it.
            val botItems = botsRepository
                .fetchBotsByCategoryPage(1L, 0)
                .items
                .map { bot -> ChatsListItem.DefaultBotItem(bot) }
            add(ChatsListItem.TitleItem(title = "Featured"))
            addAll(botItems)
        }
        cachedBots = list
        return list
    }

    private suspend fun fetchChats(): List<ChatsListItem.ChatItem> {
        return try {
            fetchChatsFromRemote().also { chatItems = it }
        } catch (e: Throwable) {
            handleError(e)
            listOf()
        }
    }

    private suspend fun fetchChatsFromRemote(): List<ChatsListItem.ChatItem> {
        // Each chat's bots are reordered so the bot whose id matches chat.bots[0] comes first,
        // because false sorts before true. Chats without enough bots are dropped: MULTI needs two
        // and the other types need one. The list is then sorted newest first by lastMessage. For
        // chats with lastMessage 0, the id hash modulo 1000 (between -999 and 999) is used
        // instead.
        return chatsInteractor.loadChats().mapNotNull { chat ->
            val botsList = chat.botsList.sortedBy { bot ->
                bot.id != chat.bots[0]
            }
            // Example: with bots named A and B the title is "A vs." on one line and "B" on the
            // next.
            val name = if (chat.type == ChatType.MULTI) {
                val bot1 = botsList.getOrNull(0) ?: return@mapNotNull null
                val bot2 = botsList.getOrNull(1) ?: return@mapNotNull null
                "${bot1.name} vs.\n${bot2.name}"
            } else {
                botsList.getOrNull(0)?.name ?: return@mapNotNull null
            }
            ChatsListItem.ChatItem(chat = chat, name = name, bots = botsList)
        }.sortedByDescending { item ->
            if (item.chat.lastMessage == 0) {
                item.chat.id.hashCode() % 1000
            } else {
                item.chat.lastMessage
            }
        }
    }

    fun startObserving() {
        analyticsPlugin.trackMyChatsAppear()

        networkConnectionDataSource.connectAppearedFlow.onEach {
            refreshChats()
        }.launchIn(viewModelScope)

        // updates subscription state
        billingInteractor.events.onEach { event ->
            if (event == BillingEvent.Subscribed
                || event == BillingEvent.SubscriptionEnded
                || event == BillingEvent.DevDashboardPremiumStatusChanged) {
                refreshChats()
            }
        }.safeLaunchIn(viewModelScope)

        // updates when list of chats have been updated
        chatsInteractor.observeUpdates().onEach {
            refreshChats()
        }.safeLaunchIn(viewModelScope)

        // energyAmount becomes null when the user data carries no energy.
        userInteractor.getUserDataFlow().onEach { userData ->
            updateState { it.copy(energyAmount = userData.energy?.energy) }
        }.safeLaunchIn(viewModelScope)

        // Performs the initial load, because the flows above may not emit straight away.
        refreshChats()
    }

    fun openBotFromChat(chatItem: ChatsListItem.ChatItem) {
        // Does nothing for a chat with no bots, and the event is not tracked either.
        val id = chatItem.bots.firstOrNull()?.id ?: return
        analyticsService.trackEditCustomBotPressed()
        router.navigateToEditBot(id)
    }

    fun showEnergyPaywall() {
        sendSingleEvent(ChatsSingleEvent.ShowSubscription(PaywallPlaces.ENERGY))
    }

    fun openCreateChat() {
        router.navigateToPreferences()
    }

    fun openChat(chat: Chat) {
        viewModelScope.launch {
            try {
                // Gives -1 when the chat is not in the last fetched list.
                val position = chatItems.indexOfFirst { it.chat.id == chat.id }
                analyticsPlugin.trackOpenChatPressed(chat.id, position)
                router.navigateToChat(chat.botsList.first())
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun selectBot(bot: Bot) {
        // The position counts only bot items, so the first bot after the "Featured" title is 0. It
        // is -1 when nothing is cached or the bot is not found.
        val position = cachedBots
            ?.filterIsInstance<ChatsListItem.DefaultBotItem>()
            ?.indexOfFirst { it.bot.id == bot.id }
            ?: -1
        analyticsPlugin.trackPromoBotPressed(bot.name, position)
        router.navigateToChat(bot)
    }

    private fun refreshChats() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            try {
                val items = buildList {
                    if (!userInteractor.isPremium) {
                        add(ChatsListItem.SubscribeItem)
                    }

                    add(
                        ChatsListItem.CreateChatItem(
                            nameResId = R.string.chats_create_digital_human,
                            iconResId = R.drawable.ic_create_bot,
                            action = CreateChatAction.BOT,
                        )
                    )
                }

                // Both fetches run at the same time inside this scope. Each one catches its own
                // errors and falls back to an empty list. awaitAll returns the two lists in launch
                // order, which is what the destructuring relies on.
                coroutineScope {
                    val (chats, bots) = listOf(
                        async { fetchChats() },
                        async { getBots() }
                    ).awaitAll()

                    val chatsList = buildList<ChatsListItem> {
                        // The "my chats" title is added only when at least one chat exists.
                        if (chats.isNotEmpty()) {
                            this += ChatsListItem.TitleItem(titleResId = R.string.chats_my_chats_title)
                            this += chats
                        }
                    }

                    // Example: a non-premium user with 2 chats and 3 featured bots gets Subscribe,
                    // Create, the chats title, 2 chats, the Featured title and 3 bots, 9 items in
                    // all.
                    updateState { it.copy(items = items + chatsList + bots) }
                }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun removeChat(item: ChatsListItem.ChatItem) {
        // Cancels any running refresh. This method does not refresh the list itself after
        // deleting.
        refreshJob?.cancel()
        val chat = item.chat
        viewModelScope.launch {
            try {
                // delete bots from remote
                val userId = userInteractor.getUserId()
                // Only bots of type CUSTOM are passed on, together with the user id.
                val customBotIds = item.bots.filter { it.type == BotType.CUSTOM }.map { it.id }
                botsRepository.fetchBotsByIds(userId, customBotIds)

                // delete chat from the repo
                chatsInteractor.deleteChat(chat.id)

                // track the removal
                if (chat.type == ChatType.CUSTOM) {
                    // Only CUSTOM and MULTI chats are tracked; deleting other chat types logs
                    // nothing.
                    analyticsService.trackCustomBotDeleted(chat.id)
                }
                if (chat.type == ChatType.MULTI) {
                    analyticsService.trackGroupchatDeleted()
                }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun showGeneralPaywall() {
        sendSingleEvent(ChatsSingleEvent.ShowSubscription(PaywallPlaces.GENERAL))
    }

    fun closeScreen() {
        sendSingleEvent(ChatsSingleEvent.Close)
    }

    companion object
}
