/*
 * Chooses the first screen of the main activity once a user id exists, after preparing that user's
 * local data. On creation it runs the setup at once, or it waits for the user service's
 * UserIdReady event. The setup runs on the IO dispatcher: it migrates records from an old stored
 * id, then seeds bots and chats. It then emits a navigation target. Any failure is sent out as an
 * Error event and logged, and the start screen is still chosen after a setup failure.
 */
package ai.gardetor.app.ui.main

import ai.gardetor.app.data.source.remote.model.chats.Bot
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chats.ChatType
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.domain.repository.ChatRepository
import ai.gardetor.app.domain.repository.ChatsRepository
import ai.gardetor.app.domain.repository.PurchasesRepository
import ai.gardetor.app.domain.service.AdaptyService
import ai.gardetor.app.domain.service.SharedPreferencesService
import ai.gardetor.app.domain.service.UserService
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.readAsset
import ai.gardetor.app.utils.safeLaunchIn
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userService: UserService,
    private val sharedPreferencesService: SharedPreferencesService,
    private val chatsRepository: ChatsRepository,
    private val botsRepository: BotsRepository,
    private val chatRepository: ChatRepository,
    private val purchasesRepository: PurchasesRepository,
    private val adaptyService: AdaptyService,
) : ViewModel() {

    /**
     * NOTHING is the starting value, so collectors get no real target until the setup or
     * onboarding code emits one.
     */
    sealed class NavigationTarget {
        object NOTHING : NavigationTarget()
        object Onboarding : NavigationTarget()
        object Main : NavigationTarget()
        object Payment : NavigationTarget()
    }

    /**
     * The message is null when the throwable carries none.
     */
    sealed class Event {
        data class Error(val message: String?) : Event()
    }

    /**
     * A StateFlow keeps only the latest target and drops an emit equal to the current value.
     * Emitting Main twice in a row therefore notifies collectors only once.
     */
    private val navigationTargetState = MutableStateFlow<NavigationTarget>(NavigationTarget.NOTHING)
    /**
     * There is no replay and no buffer. Events emitted while nobody collects are lost, and emit
     * suspends until every current collector has taken the event.
     */
    private val eventFlow = MutableSharedFlow<Event>()

    val events: SharedFlow<Event>
        get() = eventFlow

    /**
     * Because a StateFlow sits behind this SharedFlow type, each new collector first receives the
     * current target.
     */
    fun getNavigationTargets(): SharedFlow<NavigationTarget> {
        return navigationTargetState
    }

    /**
     * If the id is not ready yet, the setup starts on the first UserIdReady event. Each later
     * UserIdReady event would run the setup again.
     */
    init {
        if (userService.isUserIdReady) {
            userIdReady()
        } else {
            // wait until the user id becomes available
            userService.eventFlow
                .filter { it is UserService.Event.UserIdReady }
                .onEach { userIdReady() }
                .safeLaunchIn(viewModelScope)
        }
    }

    /**
     * The event is emitted before logging, so the logging waits until any collectors have received
     * the event.
     */
    private suspend fun handleError(throwable: Throwable) {
        eventFlow.emit(Event.Error(throwable.message))
        AppLogger.log(throwable)
    }

    /**
     * Runs only while an old id is stored. The old id is cleared last, so if any step throws, the
     * next launch retries the whole migration. Chat ids are read under the new id, after the chats
     * have been moved to it.
     */
    private suspend fun migrateFromAdIdToAndroidId() {
        val localUserId = sharedPreferencesService.userId ?: return
        botsRepository.updateUserId(localUserId, userService.userId)
        chatsRepository.updateUserId(localUserId, userService.userId)
        val chatIds = chatsRepository.getChats(userService.userId).map { it.id }
        chatRepository.updateChats(localUserId, userService.userId, chatIds)
        purchasesRepository.migrateUserId(localUserId, userService.userId)
        sharedPreferencesService.clearUserId()
    }

    /**
     * Each navigate helper launches its own coroutine, so callers need not suspend.
     */
    private fun navigateToMainScreen() {
        viewModelScope.launch {
            navigationTargetState.emit(NavigationTarget.Main)
        }
    }

    /**
     * A true isOnboarding flag leads to the main screen. A false flag leads to onboarding.
     */
    private fun navigateToStartScreen() {
        if (!sharedPreferencesService.isOnboarding) {
            navigateToOnboardingScreen()
        } else {
            navigateToMainScreen()
        }
    }

    private fun navigateToOnboardingScreen() {
        viewModelScope.launch {
            navigationTargetState.emit(NavigationTarget.Onboarding)
        }
    }

    private fun navigateToPayment() {
        viewModelScope.launch {
            navigationTargetState.emit(NavigationTarget.Payment)
        }
    }

    /**
     * The flag is set only after both loops finish, so a failure part way through repeats the
     * whole copy next time. Only bots and chats whose type matches the CUSTOM value are
     * re-inserted. Chats get an empty title and a zero message count.
     */
    private suspend fun prepareCustomBots() {
        if (sharedPreferencesService.isCustomBotsUploaded) return
        botsRepository.getBots(userService.userId)
            .filter { it.type == BotType.CUSTOM.value }
            .forEach { botData ->
                botsRepository.insertBot(
                    userId = userService.userId,
                    botId = botData.id,
                    isPublic = botData.isPublic,
                    description = botData.description,
                    greeting = botData.greeting,
                    avatar = botData.avatar,
                    imageUrl = botData.imageUrl,
                    language = botData.language,
                    tags = botData.tags,
                    category = botData.category,
                    gender = botData.type,
                    name = botData.name
                )
            }
        chatsRepository.getChats(userService.userId)
            .filter { it.type == ChatType.CUSTOM.value }
            .forEach { chat ->
                chatsRepository.insertChat(
                    userId = userService.userId,
                    chatId = chat.id,
                    isPublic = chat.isPublic,
                    type = chat.type,
                    title = "",
                    tags = chat.tags,
                    avatar = chat.avatar,
                    messagesCount = 0
                )
            }
        sharedPreferencesService.markCustomBotsUploaded()
    }

    private suspend fun prepareDataForANewLocalUser() {
        // Seeds the default bots and chat only for a freshly generated id. A null isIdGenerated
        // throws here, and the caller's catch skips the remaining steps.
        if (!userService.isIdGenerated!!) return
        botsRepository.insertDefaultBots(userService.userId)
        chatRepository.insertDefaultChat(userService.userId)
    }

    private suspend fun prepareDefaultChats() {
        // If any matching chat exists, the whole asset seeding is skipped, so it runs once per
        // user.
        val chatsCount = chatsRepository.getChats(userService.userId).count { it.type == BotType.DEFAULT.value }
        // default chats already exist
        if (chatsCount != 0) return
        val text = context.readAsset("default_bots.json")
        // The TypeToken keeps the generic list type at runtime, so Gson builds Bot objects instead
        // of maps.
        val userListType: Type = object : TypeToken<ArrayList<Bot>>() {}.type
        val defaultBots: List<Bot> = Gson().fromJson(text, userListType)
        // Each bot's chat reuses the bot's id as its chat id and stores the id returned by
        // insertBot as its only tag.
        defaultBots.forEach { defaultBot ->
            val botId = botsRepository.insertBot(
                userId = userService.userId,
                botId = defaultBot.id,
                isPublic = true,
                description = defaultBot.description,
                greeting = defaultBot.greeting,
                avatar = defaultBot.avatar,
                imageUrl = defaultBot.imageUrl,
                language = defaultBot.language,
                tags = defaultBot.tags,
                category = defaultBot.type,
                gender = defaultBot.gender.toString(),
                name = defaultBot.name
            )
            // messagesCount is random in 0..99. For example, a random value of 0.537 gives 53.7,
            // which is floored to 53.
            chatsRepository.insertChat(
                userId = userService.userId,
                chatId = defaultBot.id,
                isPublic = true,
                type = ChatType.DEFAULT.value,
                title = defaultBot.title,
                tags = listOf(botId),
                avatar = defaultBot.imageUrl,
                messagesCount = Math.floor(Math.random() * 100).toInt()
            )
        }
    }

    /**
     * Shows the payment screen first only when the payment service is ready and the user is not
     * premium.
     */
    fun setOnboardingPassed() {
        viewModelScope.launch {
            try {
                sharedPreferencesService.completeOnboarding()
                if (adaptyService.isReady && !userService.isPremium) {
                    navigateToPayment()
                    // Payment and then Main go through a StateFlow that keeps only the latest
                    // value. Without this pause, a slow collector could see only Main and skip the
                    // payment screen.
                    delay(500)
                }
                navigateToMainScreen()
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    private fun userIdReady() {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The inner catch handles setup failures, so the code below still navigates.
                    // The outer catch covers failures in navigation itself.
                    try {
                        migrateFromAdIdToAndroidId()
                        prepareDataForANewLocalUser()
                        prepareCustomBots()
                        prepareDefaultChats()
                    } catch (throwable: Throwable) {
                        handleError(throwable)
                    }
                }
                // This runs after withContext returns, back on the viewModelScope dispatcher.
                navigateToStartScreen()
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }
}
