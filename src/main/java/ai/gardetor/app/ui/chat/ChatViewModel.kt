/*
 * Drives a chat screen with one bot: it resolves the bot and chat, loads history, sends user, gift
 * and smart-reply messages, requests bot replies with retries, and turns the message list into
 * display items. All messages live in one list kept newest first, and every change to that list
 * ends in postMessages, which rebuilds the item list that itemsFlow exposes. Other screen state
 * goes through updateState. initViewModel must run first, because most methods reach the bot and
 * chat through non-null assertions. Reply requests run in one tracked job that a later request or
 * the user can cancel, and one-shot UI actions such as paywalls, surveys and scrolling go out as
 * single events.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.domain.interactor.ChatInteractor
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.ABLipsyncMode
import ai.gardetor.app.domain.models.chat.AnimationPipeline
import ai.gardetor.app.domain.models.chat.BotMessage
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.ChatType
import ai.gardetor.app.domain.models.chat.MessageContext
import ai.gardetor.app.domain.models.messages.ChatMessageType
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.SystemMessage
import ai.gardetor.app.domain.models.messages.UserChatMessage
import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.domain.models.store.Selfie
import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.domain.repository.ChatsRepository
import ai.gardetor.app.domain.repository.StoreRepository
import ai.gardetor.app.domain.service.AdsService
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.BotsInteractor
import ai.gardetor.app.domain.service.SharedPreferencesDataSource
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.chat.analytics.ChatAnalyticsPlugin
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.ChatSingleEvent
import ai.gardetor.app.ui.chat.model.ChatState
import ai.gardetor.app.ui.chat.model.ImageAction
import ai.gardetor.app.ui.chat.model.MessageMenuItem
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.ui.chat.model.SmartRepliesState
import ai.gardetor.app.ui.chat.survey.SurveyItem
import ai.gardetor.app.ui.router.GlobalRouter
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.safeLaunchIn
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FirebaseFirestoreException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.UUID
import kotlin.random.Random

/**
 * Hilt supplies every constructor dependency; savedStateHandle is read only during construction,
 * for the navigation arguments keyed by the companion constants.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val router: GlobalRouter,
    private val botsInteractor: BotsInteractor,
    internal val chatInteractor: ChatInteractor,
    private val chatsRepository: ChatsRepository,
    private val adsService: AdsService,
    private val analyticsService: AnalyticsService,
    private val analyticsPlugin: ChatAnalyticsPlugin,
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
    internal val userInteractor: UserInteractor,
    private val billingInteractor: BillingInteractor,
    private val storeRepository: StoreRepository,
    private val remoteConfigInteractor: RemoteConfigInteractor
) : BaseViewModel<ChatState, ChatSingleEvent>(ChatState()) {

    init {
        // Reloads the message limit once the suspension time runs out
        viewModelScope.launch {
            // Only changes of remainingSuspensionTime pass through, so the reload fires once per
            // transition to zero or below, not on every state update; a null time means no limit
            // and is ignored.
            stateFlow
                .distinctUntilChangedBy { it.remainingSuspensionTime }
                .map { it.remainingSuspensionTime }
                .collect { remainingTime ->
                    if (remainingTime != null && remainingTime <= 0L) {
                        onMessageLimitTimerFinished()
                    }
                }
        }
    }

    /**
     * Number of newest matching messages sent as context with each bot and suggestion request,
     * read once from remote config and converted to Int.
     */
    private val messagesPageSize = remoteConfigInteractor.contextSize.toInt()
    private val lipsyncMode: ABLipsyncMode = remoteConfigInteractor.abLipsyncMode

    /**
     * Holds the navigation argument when one was passed, and initViewModel replaces it with a
     * fresh copy; when it is absent, botId is used to fetch the bot.
     */
    private var bot: Bot? = savedStateHandle[BOT_ARG]
    private val botId: String? = savedStateHandle[BOT_ID_ARG]
    private val experienceId: String? = savedStateHandle[EXPERIENCE_ID_ARG]
    /**
     * Set in initViewModel only after the bot is settled; getChatOrThrow fails until then. It is
     * copied with a null experienceId when a reply ends the experience.
     */
    internal var chat: Chat? = null

    /**
     * Bot replies left before the next interstitial ad: it starts at 3, drops by one per reply,
     * and is refilled to 15 after an ad is shown.
     */
    private var remainingFreeMessages = 3

    /** Current job that is waiting for a response from the bot. */
    private var chatResponseJob: Job? = null

    /**
     * Id of the bot reply that arrived while the message list was still empty, that is the
     * greeting; postMessages may exempt its photo from blurring.
     */
    private var firstBotMessageId: String? = null
    /**
     * The newest message sits at index 0: sends insert at the front, and older history pages are
     * appended at the end.
     */
    private var messages: MutableList<ChatMessage> = mutableListOf()

    /** Smart replies to complete user's message. */
    private var smartReplies = listOf<String>()

    /**
     * Adds a typing row at the end of the list and, while true, stops smart replies from being
     * shown or stored.
     */
    private var isBotTyping = false
    /**
     * Set from the input field; a draft keeps freshly loaded smart replies hidden and postpones a
     * due interstitial ad.
     */
    private var hasDraftMessage = false
    private var isLipsyncPlaying = false
    /**
     * Set by cancelChatResponse and cleared in onResume, which then asks for the reply again.
     */
    private var isCancelRequested = false
    /**
     * Tracks the keyboard, so smart replies wait in RequestShow while it is open.
     */
    private var isImeVisible = false
    /**
     * Loaded only when the store experiment is on; kept here so a tap can be reported with the
     * category's position.
     */
    internal var storeCategories: List<StoreCategory>? = null
    /**
     * Set by tickMessageCounter when a survey is due; postMessages adds the survey row and mirrors
     * this flag into isSurveyShowing.
     */
    private var isSurveyVisible = false
    /**
     * Split tag of the latest bot reply, sent along with chat ratings.
     */
    private var lastBotMessageSplit: String? = null
    /**
     * Set when the dialog survey opens from back or close; a later survey dismissal or detailed
     * result then closes the chat.
     */
    private var isWriteReviewSurveyShown = false
    /**
     * Lets only the first Firestore error close the chat; later ones are only passed to the base
     * handler.
     */
    private var isFirestoreErrorHandled = false

    /**
     * Display items kept apart from ChatState; only postMessages writes this flow.
     */
    private val stateFlowInternal = MutableStateFlow<List<ChatItem>>(emptyList())
    val itemsFlow: StateFlow<List<ChatItem>>
        get() = stateFlowInternal

    /**
     * Called by the screen to start or restart the chat. Local state is reset but an active
     * message-limit countdown is kept, and then three independent tasks start: loading the bot,
     * chat and history; listening for purchases; and loading store categories.
     */
    fun initViewModel() {
        analyticsPlugin.trackChatAppear()

        updateState { ChatState(remainingSuspensionTime = it.remainingSuspensionTime) }
        messages = mutableListOf()
        smartReplies = listOf()
        isBotTyping = false
        hasDraftMessage = false
        isLipsyncPlaying = false
        isCancelRequested = false
        // Renders an empty list at once, so items from a previous session disappear before
        // anything loads.
        postMessages()

        // load bot and chat experience first
        viewModelScope.launch {
            try {
                // Fails with IllegalStateException when neither argument was given; the catch
                // below passes it to handleChatError.
                val id = bot?.id ?: botId ?: error("Either bot or botId must be provided")
                // A passed-in bot is refreshed by id, and the old copy is kept if the lookup
                // returns null; with only an id the bot must be fetched, and a null result then
                // fails just below.
                if (bot != null) {
                    botsInteractor.getBotById(id)?.let { bot = it }
                } else {
                    botsInteractor.fetchBot(id)?.let { bot = it }
                }

                if (bot == null) {
                    error("Bot with id $id not found")
                }

                // The chat lookup needs the bot, so it runs only after the bot is settled; the
                // experienceId argument may be null.
                chat = chatInteractor.fetchExperience(getBotOrThrow(), experienceId)
                getChatOrThrow().experienceId?.let { analyticsPlugin.startExperience(it) }

                val currentChat = getChatOrThrow()
                val currentBot = getBotOrThrow()
                val messageCounter = chatInteractor.getMessageCounter(currentChat.id)
                // Preload idle avatar
                val idleAvatarUri = botsInteractor.getAvatarIdle(currentBot)
                // Sound starts on only when the user setting allows it and the bot can use
                // lipsync; a bot with no voice, for example, keeps sound off even when the setting
                // is on.
                val isLipsyncAvailable = canUseLipsync(currentBot)
                val isSoundEnabled = chatInteractor.isSoundEnabled() && isLipsyncAvailable
                updateState {
                    it.copy(
                        remainingSuspensionTime = messageCounter.remainingSuspensionTime,
                        isLipsyncAvailable = isLipsyncAvailable,
                        chat = currentChat,
                        bot = currentBot,
                        idleAvatarUri = idleAvatarUri,
                        isSoundEnabled = isSoundEnabled
                    )
                }

                if (messageCounter.remainingSuspensionTime != null) {
                    analyticsPlugin.trackMessagesLimit(false)
                }

                // A review prompt is offered on a custom chat that has no messages yet, and only
                // when consumeInAppReviewShowed returns false.
                if (getChatOrThrow().type == ChatType.CUSTOM && getChatOrThrow().lastMessage == 0 && !sharedPreferencesDataSource.consumeInAppReviewShowed()) {
                    emitSingleEvent(ChatSingleEvent.ShowReview)
                }

                // then load a message batch
                getInitialMessages()
                // Shows an ad only if an earlier session left the free-reply count at zero or
                // below, for example after a draft postponed an ad; initViewModel does not reset
                // remainingFreeMessages.
                showAdsIfLimitReached()
            } catch (e: Throwable) {
                handleChatError(e)
            }
        }

        // When a purchase event arrives and the user is now premium, the list is rebuilt, so
        // blurred photos and locked replies, which postMessages derives from isPremium, unlock.
        // Events for non-premium users are dropped.
        billingInteractor.events
            .mapNotNull { purchase -> purchase.takeIf { userInteractor.isPremium } }
            .map { postMessages() }
            .catch { handleChatError(it) }
            .safeLaunchIn(viewModelScope)

        viewModelScope.launch {
            try {
                // Store items are fetched only in the store experiment; otherwise
                // storeCategoryItems stays unset and postMessages adds no spacer row.
                if (remoteConfigInteractor.isAbStore()) {
                    storeCategories = storeRepository.fetchStoreItems()
                    val categories = storeCategories
                    // The store is hidden while the message limit is active
                    val visibleCategories = if (categories == null || state.remainingSuspensionTime != null) null else categories
                    updateState { it.copy(storeCategoryItems = visibleCategories) }
                }
            } catch (e: Exception) {
                handleChatError(e)
            }
        }
    }

    /**
     * The first back press collapses shown smart replies; only a later one reaches the survey
     * check, which either opens the dialog survey or closes the chat.
     */
    fun onBackPressed() {
        if (state.smartRepliesState is SmartRepliesState.Shown) {
            updateState { it.copy(smartRepliesState = SmartRepliesState.None) }
        } else {
            maybeShowSurvey()
        }
    }

    /**
     * Both throw NullPointerException until initViewModel has loaded the bot and chat; when called
     * inside the coroutines here, their catch blocks route that to handleChatError.
     */
    private fun getBotOrThrow() = bot!!
    internal fun getChatOrThrow() = chat!!

    /**
     * A bot without a voice can never use sound. In ONLY_LIPSYNC mode it also needs an idle URL,
     * while both audio modes accept any bot that has a voice.
     */
    private fun canUseLipsync(bot: Bot): Boolean {
        if (bot.voice.isNullOrBlank()) return false
        return when (lipsyncMode) {
            ABLipsyncMode.ONLY_LIPSYNC -> !bot.idleUrl.isNullOrBlank()
            ABLipsyncMode.ONLY_AUDIO, ABLipsyncMode.LIPSYNC_AND_AUDIO -> true
        }
    }

    /**
     * Returns null unless the mode is ONLY_AUDIO or the bot has no idle URL. For example,
     * LIPSYNC_AND_AUDIO with an idle URL gives null, and the same mode with a blank idle URL gives
     * AUDIO_ONLY.
     */
    private fun getAnimationPipelineFor(bot: Bot): AnimationPipeline? {
        if (lipsyncMode != ABLipsyncMode.ONLY_AUDIO && !bot.idleUrl.isNullOrBlank()) {
            return null
        }
        return AnimationPipeline.AUDIO_ONLY
    }

    /**
     * Clears the lipsync playing flag.
     */
    fun clearLipsyncFlag() {
        // isLipsyncPlaying is set only when getChatResponse sends a lipsync event; this call only
        // clears it.
        if (!isLipsyncPlaying) return
        isLipsyncPlaying = false
    }

    /**
     * Clears the lipsync playing flag.
     */
    fun resetLipsyncFlag() {
        if (!isLipsyncPlaying) return
        isLipsyncPlaying = false
    }

    /**
     * Picks the action from the current sound state, so one control both mutes and asks to unmute.
     */
    fun toggleChanMute() {
        if (state.isSoundEnabled) {
            onChanMuteClicked()
        } else {
            onChanUnmuteClicked()
        }
    }

    fun onBotProfileClicked() {
        val bot = bot ?: return
        router.navigateToBotProfile(bot)
    }

    fun onChanMuteClicked() {
        updateState { it.copy(isSoundEnabled = false) }
        sharedPreferencesDataSource.setBotLipsyncAvailability(false)
    }

    /**
     * Unmuting is for premium users only; everyone else gets the lipsync paywall, and sound stays
     * off.
     */
    fun onChanUnmuteClicked() {
        if (userInteractor.isPremium) {
            updateState { it.copy(isSoundEnabled = true) }
            sharedPreferencesDataSource.setBotLipsyncAvailability(true)
            return
        }
        sendSingleEvent(ChatSingleEvent.ShowSubscription(PaywallPlaces.CHAT_LIPSYNC))
    }

    fun onCloseChatClicked() {
        closeChat()
    }

    /**
     * The rating is tracked at once and then sent with the current context. The chat closes
     * afterwards when the write-review survey was open, even if sending failed, because the close
     * comes after the catch.
     */
    fun onDetailedSurveyResult(rate: Int, rateMap: Map<SurveyItem, Int>) {
        analyticsPlugin.trackChatReview(
            getBotOrThrow(), getChatOrThrow(), rate, lastBotMessageSplit
        )
        viewModelScope.launch {
            try {
                chatInteractor.applyChatRating(
                    getBotOrThrow(), getChatOrThrow(), getMessagesContext(), lastBotMessageSplit, rate, rateMap
                )
            } catch (e: Throwable) {
                handleChatError(e)
            }

            if (isWriteReviewSurveyShown) closeChat()
        }
    }

    fun onEditMessageClicked(selectedMessage: ChatMessage) {
        sendSingleEvent(ChatSingleEvent.ShowEditMessageDialog(selectedMessage))
    }

    /**
     * Energy missing from user data counts as 0. For example, energy 40 with a price of 50 opens
     * the energy paywall, while a price of 40 sends the gift together with its price.
     */
    fun onGiftSelected(gift: Gift) {
        val userEnergy = userInteractor.getUserDataFlow().value.energy?.energy ?: 0

        if (userEnergy >= gift.price) {
            sendSystemMessage(
                SystemMessage.GiftMessage(
                    id = UUID.randomUUID().toString(),
                    timestamp = System.currentTimeMillis() / 1000.0,
                    message = "",
                    experienceId = getChatOrThrow().experienceId,
                    isDeleted = false,
                    isEdited = false,
                    giftId = gift.id,
                    giftUrl = gift.image?.picture?.url
                ),
                gift.price
            )
        } else {
            sendSingleEvent(ChatSingleEvent.ShowSubscription(PaywallPlaces.ENERGY))
        }
    }

    /**
     * An opening keyboard hides any smart replies; a closing one shows them only if they were
     * requested while it was open.
     */
    fun onImeVisibility(visible: Boolean) {
        isImeVisible = visible

        if (visible && state.smartRepliesState !is SmartRepliesState.None) {
            updateState { it.copy(smartRepliesState = SmartRepliesState.None) }
        } else if (!visible && state.smartRepliesState is SmartRepliesState.RequestShow) {
            updateState { it.copy(smartRepliesState = SmartRepliesState.Shown(smartReplies)) }
        }
    }

    /**
     * Pages backwards: the oldest loaded message, the list's last element, is the cursor, and the
     * older page is appended at the end to keep the newest-first order.
     */
    fun onLoadMoreItems() {
        if (messages.isEmpty()) return
        viewModelScope.launch {
            try {
                val lastMessage = messages.last()
                val loadedItems = chatInteractor.getChatHistory(getChatOrThrow().id, lastMessage)
                messages.addAll(loadedItems)
                postMessages()
            } catch (e: Throwable) {
                handleChatError(e)
            }
        }
    }

    fun onMessageDraftChanged(message: String) {
        hasDraftMessage = message.isNotEmpty()
    }

    /**
     * The context is taken before the local edit, so it still carries the old text. Blank edits
     * are ignored. The local copy changes only for user or bot messages found in the list, but the
     * remote edit is sent in every case, with oldMessage possibly null.
     */
    fun onMessageEdited(messageId: String, messageText: String) {
        val context = getFullMessagesContext()

        val text = messageText.trim()
        if (text.isEmpty()) return

        val oldMessage = messages.find { it.id == messageId }
        if (oldMessage != null) {
            val editedMessage = when (oldMessage) {
                is UserChatMessage -> oldMessage.copy(message = text, isEdited = true)
                is BotChatMessage -> oldMessage.copy(message = text, isEdited = true)
                else -> null
            }
            if (editedMessage != null) {
                messages.replaceMessage(oldMessage, editedMessage)
            }
        }

        viewModelScope.launch {
            try {
                chatInteractor.editMessage(
                    getBotOrThrow(), getChatOrThrow(), oldMessage, messageId, text, context
                )
            } catch (e: Throwable) {
                handleChatError(e)
            }
        }
    }

    /**
     * Refreshes the counter. If the newest message is from the user, its reply is still owed and
     * is requested now; otherwise the list and smart replies are refreshed, and the replies can
     * show once remainingSuspensionTime is null.
     */
    fun onMessageLimitTimerFinished() {
        viewModelScope.launch {
            try {
                val counter = chatInteractor.getMessageCounter(getChatOrThrow().id)
                updateState { it.copy(remainingSuspensionTime = counter.remainingSuspensionTime) }
                if (isLastItemFromUser) {
                    getChatResponse()
                } else {
                    postMessages()
                    getSmartReplies()
                }
            } catch (e: Throwable) {
                handleChatError(e)
            }
        }
    }

    fun onMessageMenuItemSelected(item: MessageMenuItem, selectedMessage: ChatMessage) {
        when (item) {
            MessageMenuItem.COPY -> {
                sendSingleEvent(ChatSingleEvent.CopyMessage(selectedMessage.message))
                analyticsPlugin.trackMessageCopied()
            }
            MessageMenuItem.EDIT -> {
                onEditMessageClicked(selectedMessage)
            }
            MessageMenuItem.DELETE -> {
                // The context is captured before the deletion mark, because buildMessagesContext
                // drops deleted messages. Only user and bot messages are marked deleted locally,
                // but any message is still sent for deletion.
                val context = getFullMessagesContext()
                val deletedMessage = when (selectedMessage) {
                    is UserChatMessage -> selectedMessage.copy(isDeleted = true)
                    is BotChatMessage -> selectedMessage.copy(isDeleted = true)
                    else -> null
                }
                if (deletedMessage != null) {
                    messages.replaceMessage(selectedMessage, deletedMessage)
                }
                viewModelScope.launch {
                    try {
                        chatInteractor.deleteMessage(getChatOrThrow(), getBotOrThrow(), selectedMessage, context)
                        analyticsPlugin.trackMessageDeleted()
                    } catch (e: Throwable) {
                        handleChatError(e)
                    }
                }
            }
        }
    }

    /**
     * The action comes from postMessages: NONE opens the photo, UNLOCK opens the paywall, and
     * REQUEST asks the interactor for the image.
     */
    fun onPhotoBotMessageClicked(item: ChatItem.PhotoBotMessage) {
        when (item.imageAction) {
            ImageAction.NONE -> {
                sendSingleEvent(ChatSingleEvent.ShowPhoto(item.mediaData.mediaUrl.orEmpty()))
            }
            ImageAction.UNLOCK -> {
                analyticsService.trackUnlockMessagePressed(true)
                sendSingleEvent(ChatSingleEvent.ShowSubscription(PaywallPlaces.BLURRED_PHOTO))
            }
            ImageAction.REQUEST -> {
                onRequestImage(item)
            }
        }
    }

    fun onPhotoSizeUpload(item: ChatItem.PhotoBotMessage, width: Int, height: Int) {
        val oldBotMessage = messages.firstOrNull {
            it.id == item.botChatMessageId
        } as? BotChatMessage
        // Throws IllegalArgumentException when the message is not in the list or is not a bot
        // message; a message without media is left alone.
        requireNotNull(oldBotMessage)

        val mediaData = oldBotMessage.mediaData ?: return
        // Only updated when both the width and the height differ
        if (mediaData.imageWidth != width && mediaData.imageHeight != height) {
            val updatedMediaData = mediaData.copy(imageWidth = width, imageHeight = height)
            val updatedBotMessage = oldBotMessage.copy(mediaData = updatedMediaData)
            // The new size is stored locally first and then sent to the interactor.
            messages.replaceMessage(oldBotMessage, updatedBotMessage)

            viewModelScope.launch {
                try {
                    chatInteractor.attachMedia(getChatOrThrow(), item, updatedMediaData)
                } catch (e: Exception) {
                    handleChatError(e)
                }
            }
        }
    }

    /**
     * The reply is deleted remotely before locally, so if the remote removal fails the message
     * stays. The new request carries the earlier rejected texts plus this one: previousMessages
     * [a] with message b gives [a, b], and none gives [b]. HTTP 500 failures are not passed to the
     * handler.
     */
    fun onRegenerateReactionClicked(botChatMessage: BotChatMessage) {
        viewModelScope.launch {
            try {
                chatInteractor.removeMessage(getChatOrThrow().id, botChatMessage.id)
                messages.remove(botChatMessage)

                val previousMessages = botChatMessage.previousMessages?.toMutableList()
                    ?.apply { add(botChatMessage.message) } ?: listOf(botChatMessage.message)

                getChatResponse(previousMessages = previousMessages)
            } catch (e: Exception) {
                if (e !is HttpException || e.code() != 500) {
                    handleChatError(e)
                }
            }
        }
    }

    /**
     * Marks the message as loading and re-renders, then swaps the loaded media in. The second swap
     * finds the loading copy by equality, so if that copy was replaced in the meantime, the result
     * is not applied. A missing or non-bot message throws before any request is made.
     */
    private fun onRequestImage(item: ChatItem.PhotoBotMessage) {
        val oldBotMessage = requireNotNull(messages.firstOrNull { it.id == item.botChatMessageId })

        val updatedBotMessage = (oldBotMessage as? BotChatMessage)?.copy(isMediaDataLoading = true)
            ?.also { messages.replaceMessage(oldBotMessage, it) }

        requireNotNull(updatedBotMessage)

        viewModelScope.launch {
            try {
                val mediaData = chatInteractor.requestImage(
                    getBotOrThrow(),
                    getChatOrThrow(),
                    item,
                )

                val botMessage = updatedBotMessage.copy(
                    mediaData = mediaData,
                    isMediaDataLoading = false,
                )
                messages.replaceMessage(updatedBotMessage, botMessage)
            } catch (e: Exception) {
                handleChatError(e)
            }
        }
    }

    fun onSelfieSelected(selfies: Selfie) {
        sendUserMessage(selfies.prompt, false)
    }

    /**
     * Whitespace-only input is dropped, and the trimmed text is what gets sent.
     */
    fun onSendMessage(message: String) {
        val messageText = message.trim()
        if (messageText.isEmpty()) {
            return
        }
        sendUserMessage(messageText, false)
    }

    /**
     * Hides the inline survey before opening the detailed one. The newest bot message is the first
     * bot entry, because the list is newest first.
     */
    fun onShowDetailedSurvey(generalRating: Int) {
        isSurveyVisible = false
        postMessages()
        val lastBotMessage = messages.firstOrNull { it is BotChatMessage } as? BotChatMessage
        sendSingleEvent(ChatSingleEvent.ShowDetailedSurvey(bot, chat, lastBotMessage, generalRating))
    }

    /**
     * An out-of-range index, for example after a new send cleared the replies, is ignored. The
     * send is flagged as a smart reply, so the next replies can show even if the user had hidden
     * them.
     */
    fun onSmartReplyClicked(index: Int) {
        if (smartReplies.size <= index) return
        showKeyboard()
        sendUserMessage(smartReplies[index], true)
    }

    /**
     * Ignored while replies are loading. When replies are shown, this opens the keyboard, which
     * clears them through onImeVisibility; when they are hidden, it tries to show them; the other
     * states do nothing.
     */
    fun refreshSmartReplies() {
        if (state.isSmartRepliesLoading) return
        when (state.smartRepliesState) {
            is SmartRepliesState.Shown -> showKeyboard()
            SmartRepliesState.Hidden -> tryShowSmartReplies()
            SmartRepliesState.RequestShow -> {}
            SmartRepliesState.None -> {}
        }
    }

    /**
     * While the keyboard is open, the replies are only requested, and they appear when it closes.
     */
    fun tryShowSmartReplies() {
        if (canShowSmartReplies()) {
            val state = if (isImeVisible) SmartRepliesState.RequestShow else SmartRepliesState.Shown(smartReplies)
            updateState { it.copy(smartRepliesState = state) }
        }
    }

    /**
     * The position is -1 when categories were never loaded or the item is not among them.
     */
    fun onStoreCategoryClicked(item: StoreCategory) {
        val storeCategoryIndex = storeCategories?.indexOf(item) ?: -1
        analyticsPlugin.trackStoreCarouselTapped(bot, chat, storeCategoryIndex, item)
        sendSingleEvent(ChatSingleEvent.ShowStore(bot, chat, item.id))
    }

    fun onSurveyDismissed() {
        isSurveyVisible = false
        postMessages()
        if (isWriteReviewSurveyShown) closeChat()
    }

    /**
     * Uses the same rating path as the detailed survey but without per-item scores, and it never
     * closes the chat.
     */
    fun onSurveyRateClicked(rate: Int) {
        analyticsPlugin.trackChatReview(
            getBotOrThrow(), getChatOrThrow(), rate, lastBotMessageSplit
        )
        viewModelScope.launch {
            try {
                chatInteractor.applyChatRating(
                    getBotOrThrow(),
                    getChatOrThrow(),
                    getMessagesContext(),
                    lastBotMessageSplit,
                    rate,
                    emptyMap()
                )
            } catch (e: Throwable) {
                handleChatError(e)
            }
        }
    }

    /**
     * Inserting at the front keeps the newest-first order that isLastItemFromUser and postMessages
     * rely on.
     */
    private suspend fun addMessage(message: ChatMessage) {
        messages.add(0, message)
        postMessages()
        emitSingleEvent(ChatSingleEvent.ScrollToBottom)
    }

    /**
     * The reaction is applied locally first for an immediate re-render. Afterwards sendReaction
     * decides whether the review prompt is due, and a write-feedback downvote opens the feedback
     * sheet with the same context that was sent.
     */
    fun addReaction(botChatMessage: BotChatMessage, reaction: Reaction) {
        analyticsService.trackReaction(getChatOrThrow().id, reaction, botChatMessage.mediaData != null)
        messages.replaceMessage(botChatMessage, botChatMessage.copy(reaction = reaction))
        viewModelScope.launch {
            try {
                val context = getMessagesContext()
                chatInteractor.reactToMessage(
                    getBotOrThrow(),
                    getChatOrThrow().id,
                    reaction,
                    botChatMessage,
                    context,
                )

                val showRateDialog = chatInteractor.sendReaction(reaction)
                if (showRateDialog) {
                    sendSingleEvent(ChatSingleEvent.ShowReview)
                }

                if (reaction == Reaction.DOWNVOTE_WRITE_FEEDBACK) {
                    emitSingleEvent(ChatSingleEvent.ShowWriteFeedback(botChatMessage, context.toMessageContexts(), getBotOrThrow()))
                }
            } catch (e: Exception) {
                handleChatError(e)
            }
        }
    }

    fun onBlurredPhotoPaywallRequested(isMessageInPairWithPhoto: Boolean) {
        analyticsService.trackUnlockMessagePressed(isMessageInPairWithPhoto)
        sendSingleEvent(ChatSingleEvent.ShowSubscription(PaywallPlaces.CHAT_BLURRED_MESSAGE))
    }

    fun onSmallStateChanged(isSmallState: Boolean) {
        analyticsService.trackAvatarPressed(getChatOrThrow().id, isSmallState)
    }

    fun onDialogSurveyDismissed() {
        maybeShowSurvey()
    }

    /**
     * A draft postpones the ad rather than skipping it: the count stays at zero or below, and the
     * next reply shows the ad. Example: three replies take the count from 3 to 0, the ad shows,
     * and the count resets to 15.
     */
    private fun showAdsIfLimitReached() {
        if (remainingFreeMessages > 0 || hasDraftMessage) return
        adsService.showInterstitialAd()
        remainingFreeMessages = 15
    }

    /**
     * In the no-ads experiment the count never drops, so the count-based interstitial is never
     * shown.
     */
    private fun decrementFreeMessages() {
        if (remoteConfigInteractor.isAbNoAds()) return
        remainingFreeMessages--
        showAdsIfLimitReached()
    }

    /**
     * Only the first call until onResume has an effect; the cancelled job's own cleanup removes
     * the typing row.
     */
    fun cancelChatResponse() {
        if (isCancelRequested) return
        isCancelRequested = true

        chatResponseJob?.cancel()
    }

    /**
     * Clears the write-review flag, so a later survey dismissal does not send a second Close.
     */
    private fun closeChat() {
        isWriteReviewSurveyShown = false
        updateState { it }
        sendSingleEvent(ChatSingleEvent.Close)
    }

    /**
     * Returns the launched job. The dialog survey opens only when the user has 5 to 29 chats and a
     * random roll from 0 to 99 is at most chatReviewProbability; otherwise the chat closes
     * directly. For example, with 4 chats it always closes.
     */
    fun maybeShowSurvey() = viewModelScope.launch {
        val isSurveyRolled = Random.nextInt(100) <= remoteConfigInteractor.chatReviewProbability
        val chatsCount = chatsRepository.getChatsCount()
        if (5L <= chatsCount && chatsCount < 30L && isSurveyRolled) {
            isWriteReviewSurveyShown = true
            sendSingleEvent(ChatSingleEvent.ShowDialogSurvey)
        } else {
            closeChat()
        }
    }

    /**
     * Rebuilds the whole item list from messages and the flags. It calls getChatOrThrow whenever
     * messages is non-empty, so the chat must be loaded by then. Items run from oldest to newest,
     * and the typing, survey and spacer rows come last.
     */
    private fun postMessages() {
        // Messages are stored newest first, so they are reversed for display
        val newItems = mutableListOf<ChatItem>()
        val reversedMessages = messages.reversed()
        var insideExperienceRun = false

        // A header marks each switch into or out of an experience. For example, messages without,
        // with, with, without an experience give: message, STARTED, message, message, ENDED,
        // message.
        for ((index, message) in reversedMessages.withIndex()) {
            // Experience markers
            val isInExperience = message.experienceId != null
            if (isInExperience && !insideExperienceRun) {
                newItems.add(ChatItem.ExperienceHeader(ChatItem.ExperienceHeader.State.STARTED))
                insideExperienceRun = true
            } else if (!isInExperience && insideExperienceRun) {
                newItems.add(ChatItem.ExperienceHeader(ChatItem.ExperienceHeader.State.ENDED))
                insideExperienceRun = false
            }

            // A deleted system message produces no item at all.
            if (message.isDeleted) {
                if (message is BotChatMessage) {
                    newItems.add(ChatItem.DeletedMessage(ChatItem.DeletedMessage.State.BOT))
                } else if (message is UserChatMessage) {
                    newItems.add(ChatItem.DeletedMessage(ChatItem.DeletedMessage.State.USER))
                }
            } else {
                when (message) {
                    is BotChatMessage -> {
                        val isPremium = userInteractor.isPremium
                        // Premium users and messages inside an experience see everything; the
                        // greeting's photo is exempt from blur only when that experiment is on.
                        val isExemptFromBlur = isPremium || isInExperience
                        val isGreetingExempt = message.id == firstBotMessageId && remoteConfigInteractor.isAbGreetingPhotoNoBlur()
                        val mediaData = message.mediaData

                        if (mediaData != null) {
                            // An unblurred photo without a URL offers REQUEST, and one with a URL
                            // offers NONE; a blurred photo offers UNLOCK whether or not it has a
                            // URL.
                            val imgAction = if (isExemptFromBlur || isGreetingExempt || remoteConfigInteractor.isAbPhotoNoBlur()) {
                                if (mediaData.mediaUrl == null) ImageAction.REQUEST
                                else ImageAction.NONE
                            } else {
                                ImageAction.UNLOCK
                            }
                            newItems.add(
                                ChatItem.PhotoBotMessage(
                                    message.id,
                                    message.senderId,
                                    mediaData,
                                    message.isMediaDataLoading,
                                    imgAction
                                )
                            )
                        }

                        // Replies flagged as responses to sexting become a locked item unless
                        // exempt; the locked item is told whether a photo came with the reply.
                        val isAvailable = isExemptFromBlur || !message.isResponseToSexting
                        if (isAvailable) {
                            newItems.add(ChatItem.BotMessage(message))
                        } else {
                            newItems.add(ChatItem.UnavailableBotMessage(message, mediaData != null))
                        }

                        // index counts from the oldest, so size - 1 is the newest message: only a
                        // visible newest bot reply gets a reaction row. Both flags are false when
                        // it is the chat's only message, and the first flag also needs no active
                        // message limit.
                        if (index == messages.size - 1 && isAvailable) {
                            val reply = ChatItem.ReactionMessage(
                                message,
                                index != 0 && state.remainingSuspensionTime == null,
                                index != 0
                            )
                            newItems.add(reply)
                        }
                    }
                    is UserChatMessage -> newItems.add(ChatItem.UserMessage(message))
                    is SystemMessage -> {
                        when (message) {
                            is SystemMessage.GiftMessage -> newItems.add(ChatItem.GiftMessage(message))
                            is SystemMessage.PresetMessage -> {}
                            is SystemMessage.UserActionMessage -> {}
                        }
                    }
                }
            }

            // The newest message is compared with the chat's current experience
            if (index == messages.size - 1) {
                // If a reply has just ended the experience, the newest message is still inside it
                // while experienceId is null, so an ENDED header follows it; the reverse case adds
                // a STARTED header.
                val currExp = getChatOrThrow().experienceId
                if (!isInExperience && currExp != null) {
                    newItems.add(ChatItem.ExperienceHeader(ChatItem.ExperienceHeader.State.STARTED))
                } else if (isInExperience && currExp == null) {
                    newItems.add(ChatItem.ExperienceHeader(ChatItem.ExperienceHeader.State.ENDED))
                }
            }
        }

        if (isBotTyping) {
            newItems.add(ChatItem.BotTyping)
        }

        if (isSurveyVisible) {
            newItems.add(ChatItem.Survey)
        }
        // isSurveyShowing is rewritten on every rebuild, so it always follows isSurveyVisible.
        updateState { it.copy(isSurveyShowing = isSurveyVisible) }

        // The spacer appears only when store categories are shown and no survey is.
        if (state.storeCategoryItems != null && !isSurveyVisible) {
            newItems.add(ChatItem.Spacer)
        }

        stateFlowInternal.value = newItems
    }

    /**
     * Tries up to 3 times, and attempts after the first are flagged as retries. Failures before
     * the last attempt are tracked as non-terminal; the last failure is thrown for the caller,
     * which tracks it as terminal. Cancellation is rethrown at once, because runCatching would
     * otherwise catch it.
     */
    private suspend fun getResponseWithRetry(
        bot: Bot,
        messagesContext: List<ChatMessage>,
        previousMessages: List<String>?,
        animationPipeline: AnimationPipeline?,
    ): BotMessage {
        var result: Result<BotMessage>? = null
        for (attempt in 0 until 3) {
            val attemptResult = runCatching {
                chatInteractor.generateBotResponse(
                    bot,
                    messagesContext,
                    previousMessages,
                    state.isSoundEnabled,
                    getChatOrThrow().experienceId,
                    attempt > 0,
                    getAnimationPipelineFor(bot),
                )
            }
            result = attemptResult

            val error = attemptResult.exceptionOrNull() ?: break
            if (error is CancellationException) throw error
            if (attempt < 2) {
                trackChatResponseError(error, isTerminal = false)
            }
        }
        return requireNotNull(result).getOrThrow()
    }

    /**
     * Finds the first element equal to old; if none matches, nothing changes, but the list is
     * re-rendered anyway.
     */
    private fun MutableList<ChatMessage>.replaceMessage(
        old: ChatMessage,
        new: ChatMessage,
    ) {
        val index = indexOf(old)
        if (index != -1) {
            this[index] = new
        }
        postMessages()
    }

    /**
     * Only the first Firestore exception closes the chat; every error, that one included, still
     * reaches the base handler.
     */
    private fun handleChatError(throwable: Throwable) {
        if (throwable is FirebaseFirestoreException && !isFirestoreErrorHandled) {
            isFirestoreErrorHandled = true
            closeChat()
        }
        super.handleError(throwable)
    }

    /**
     * Only HTTP errors are reported, with their status code and message; other failures are not
     * tracked here.
     */
    private fun trackChatResponseError(throwable: Throwable, isTerminal: Boolean) {
        (throwable as? HttpException)?.run {
            analyticsPlugin.trackResponseError(code(), message, isTerminal)
        }
    }

    fun showMessageLimitPaywall() {
        sendSingleEvent(ChatSingleEvent.ShowSubscription(PaywallPlaces.MESSAGES_LIMIT))
    }

    /**
     * The counter tick runs in its own coroutine, in parallel with the send, and its failures are
     * handled inside it. The send clears the input and the smart replies, adds the gift locally,
     * passes it on with its price, and then requests the bot's reply. HTTP 500 failures are not
     * passed to the handler.
     */
    private fun sendSystemMessage(systemMessage: SystemMessage, price: Int) {
        viewModelScope.launch {
            tickMessageCounter()
        }

        viewModelScope.launch {
            try {
                if (remoteConfigInteractor.isAbNotificationRequestFirstMessage) {
                    emitSingleEvent(ChatSingleEvent.RequestPermission)
                }
                emitSingleEvent(ChatSingleEvent.ClearMessage)

                smartReplies = listOf()
                postMessages()

                addMessage(systemMessage)
                sendSystemMessage(price, systemMessage)
                getChatResponse()
            } catch (e: Throwable) {
                if (e !is HttpException || e.code() != 500) {
                    handleChatError(e)
                }
            }
        }
    }

    /**
     * Text follows the same path as gifts. The message is stamped with the chat's current
     * experienceId, so context building keeps it, and isSmartReplyUsed travels to the reply step,
     * where it decides how the next smart replies appear.
     */
    private fun sendUserMessage(message: String, isSmartReplyUsed: Boolean) {
        viewModelScope.launch {
            tickMessageCounter()
        }

        viewModelScope.launch {
            try {
                if (remoteConfigInteractor.isAbNotificationRequestFirstMessage) {
                    emitSingleEvent(ChatSingleEvent.RequestPermission)
                }
                emitSingleEvent(ChatSingleEvent.ClearMessage)

                smartReplies = listOf()
                postMessages()

                val userMessage = UserChatMessage(
                    id = UUID.randomUUID().toString(),
                    timestamp = System.currentTimeMillis() / 1000.0,
                    message = message,
                    experienceId = getChatOrThrow().experienceId,
                    isDeleted = false,
                    isEdited = false
                )
                addMessage(userMessage)
                sendUserMessage(userMessage)
                getChatResponse(isSmartReplyUsed)
            } catch (e: Throwable) {
                if (e !is HttpException || e.code() != 500) {
                    handleChatError(e)
                }
            }
        }
    }

    /**
     * Only one reply request runs at a time, because starting one cancels the previous job. The
     * job shows typing, hides smart replies, waits for the reply with retries, then adds it,
     * counts it toward ads, starts lipsync or audio, closes a finished experience and loads new
     * smart replies.
     */
    private fun getChatResponse(isSmartReplyUsed: Boolean = false, previousMessages: List<String>? = null) {
        chatResponseJob?.cancel()
        chatResponseJob = viewModelScope.launch {
            try {
                isBotTyping = true
                smartReplies = emptyList()
                updateState { it.copy(smartRepliesState = SmartRepliesState.None) }
                postMessages()
                emitSingleEvent(ChatSingleEvent.ScrollToBottom)

                val animationPipeline = getAnimationPipelineFor(getBotOrThrow())
                val requestStartTime = System.currentTimeMillis()
                val botMessage = getResponseWithRetry(
                    getBotOrThrow(),
                    getMessagesContext(),
                    previousMessages,
                    animationPipeline,
                )
                val responseTime = (System.currentTimeMillis() - requestStartTime) / 1000.0
                lastBotMessageSplit = botMessage.botChatMessage.split
                // Records the greeting: a reply that arrives while no messages exist.
                if (firstBotMessageId == null && messages.isEmpty()) {
                    firstBotMessageId = botMessage.botChatMessage.id
                }
                isBotTyping = false

                // The user may have stopped the response in the meantime
                if (chatResponseJob?.isCancelled != false) return@launch

                if (previousMessages != null) {
                    analyticsService.trackResponseRegenerated(getBotOrThrow().name, botMessage.botChatMessage.split)
                }
                // The split tag is stored and reported only for a reply to a user message, and
                // only when it has changed.
                if (isLastItemFromUser && userInteractor.getStoredProductId() != botMessage.botChatMessage.split) {
                    userInteractor.saveProductId(botMessage.botChatMessage.split)
                    analyticsService.identifySplitResponse(botMessage.botChatMessage.split)
                }

                // These checks read the field, which holds the newest job. They stop the work
                // between steps when that job is cancelled or the field is null.
                if (chatResponseJob?.isCancelled != false) return@launch
                addMessage(botMessage.botChatMessage)
                chatInteractor.addBotMessage(getChatOrThrow().id, getBotOrThrow(), botMessage)

                if (chatResponseJob?.isCancelled != false) return@launch
                decrementFreeMessages()

                if (chatResponseJob?.isCancelled != false) return@launch
                // Playback needs sound on and lipsync available. AUDIO_ONLY plays only the audio;
                // any other pipeline plays the video over the idle avatar.
                val lipsyncUri = botMessage.lipSyncVideoUrl
                if (lipsyncUri != null) {
                    if (state.isSoundEnabled && state.isLipsyncAvailable) {
                        sendSingleEvent(
                            if (animationPipeline == AnimationPipeline.AUDIO_ONLY) {
                                ChatSingleEvent.PlayLipsyncAudio(lipsyncUri)
                            } else {
                                ChatSingleEvent.PlayLipsyncVideo(state.idleAvatarUri, lipsyncUri)
                            }
                        )
                        isLipsyncPlaying = true
                    }
                }

                // The reply was added before the experience closed, so it renders inside the
                // experience, and the next rebuild places an ENDED header after it.
                if (botMessage.isExperienceOver) {
                    getChatOrThrow().experienceId?.let { analyticsPlugin.finishExperience(it) }
                    chatsRepository.startExperienceChat(getChatOrThrow().id, null)
                    chat = chat?.copy(experienceId = null)
                }

                if (chatResponseJob?.isCancelled != false) return@launch
                getSmartReplies(isSmartReplyUsed)
            } catch (e: Exception) {
                // On cancellation, the typing row is cleared only when the field holds a cancelled
                // job or none; if a newer, live job has replaced this one, the row is left to it.
                // The exception is rethrown so coroutine cancellation still works.
                if (e is CancellationException) {
                    if (chatResponseJob?.isCancelled != false) {
                        isBotTyping = false
                        postMessages()
                    }
                    throw e
                }
                // Other failures are tracked as terminal; HTTP 500 is tracked but not passed to
                // the error handler.
                trackChatResponseError(e, isTerminal = true)
                if (e !is HttpException || e.code() != 500) {
                    handleChatError(e)
                }
            }
        }
    }

    fun showKeyboard() {
        sendSingleEvent(ChatSingleEvent.ShowKeyboard)
    }

    /**
     * Runs in its own coroutine instead of the reply job, so cancelling a reply does not stop it.
     * The isBotTyping check drops results that arrive after a new message has started another
     * reply.
     */
    private suspend fun getSmartReplies(isLastUserMessageSmartReply: Boolean = false) {
        if (messages.isEmpty()) {
            return
        }

        viewModelScope.launch {
            try {
                val response = chatInteractor.generateSuggestions(getBotOrThrow(), getMessagesContext())

                // Make sure user hasn't sent a message while fetching smart replies
                if (isBotTyping) return@launch

                smartReplies = response.smartReplies
                // As with replies, the split tag is stored and reported only when it has changed.
                if (userInteractor.getStoredOrderId() != response.split) {
                    userInteractor.saveOrderId(response.split)
                    analyticsService.identifySplitSmartReplies(response.split)
                }

                postNewSmartReplies(isLastUserMessageSmartReply)
                emitSingleEvent(ChatSingleEvent.ScrollToBottom)
            } catch (e: Exception) {
                if (e is HttpException) {
                    analyticsPlugin.trackSmartRepliesError(e.code(), e.message)
                }
                if (e !is HttpException || e.code() != 500) {
                    handleChatError(e)
                }
            }
        }
    }

    /**
     * A draft always hides the replies. Without a draft, they show after a smart reply was used,
     * or when the state is None, as getChatResponse sets it; otherwise they stay Hidden. For
     * example, Hidden with a typed message stays Hidden, while None gives Shown, or RequestShow
     * with the keyboard open.
     */
    private fun postNewSmartReplies(isLastUserMessageSmartReply: Boolean) {
        val newState = if (canShowSmartReplies()) {
            val noRepliesShouldBeDisplayed = state.smartRepliesState is SmartRepliesState.None
            if (hasDraftMessage || (!isLastUserMessageSmartReply && !noRepliesShouldBeDisplayed)) {
                SmartRepliesState.Hidden
            } else if (isImeVisible) {
                SmartRepliesState.RequestShow
            } else {
                SmartRepliesState.Shown(smartReplies)
            }
        } else {
            SmartRepliesState.None
        }
        updateState { it.copy(smartRepliesState = newState) }
    }

    /**
     * Both look at index 0, the newest message, and both are false for an empty list.
     */
    private val isLastItemFromBot: Boolean
        get() = messages.firstOrNull() is BotChatMessage

    private val isLastItemFromUser: Boolean
        get() = messages.firstOrNull() is UserChatMessage

    /**
     * Replies need content, no reply in progress, at least one message and no active message
     * limit.
     */
    fun canShowSmartReplies(): Boolean {
        return smartReplies.isNotEmpty() &&
                !isBotTyping &&
                messages.isNotEmpty() &&
                state.remainingSuspensionTime == null
    }

    /**
     * Resumes a reply the user cancelled: a new request is made only if the newest message is
     * still the user's.
     */
    fun onResume() {
        if (!isCancelRequested) return
        isCancelRequested = false

        if (isLastItemFromUser) {
            getChatResponse()
        }
    }

    /**
     * Filters like getMessagesContext but without the size cap, so every non-deleted message of
     * the current experience is included; the result is a mutable copy.
     */
    fun getFullMessagesContext(): List<ChatMessage> {
        return buildMessagesContext(messages.reversed(), messages.size, getChatOrThrow().experienceId).toMutableList()
    }

    /**
     * The input is oldest first, and the result is capped at the messagesPageSize newest matches.
     */
    private fun getMessagesContext(): List<ChatMessage> {
        return buildMessagesContext(messages.reversed(), messagesPageSize, getChatOrThrow().experienceId)
    }

    /**
     * Typing shows while the history and the energy load in parallel. A chat that is empty or ends
     * with a user message then requests a bot reply, which in an empty chat becomes the greeting;
     * a chat that ends with a bot message only fetches smart replies.
     */
    private fun getInitialMessages() {
        viewModelScope.launch {
            try {
                isBotTyping = true
                postMessages()

                listOf(
                    async { messages.addAll(chatInteractor.getLastMessages(getChatOrThrow().id)) },
                    async { userInteractor.fetchEnergyFromRemote() },
                ).awaitAll()

                isBotTyping = false
                postMessages()

                if (isLastItemFromBot) {
                    getSmartReplies()
                } else {
                    getChatResponse()
                }
            } catch (e: Exception) {
                handleChatError(e)
            }
        }
    }

    /**
     * Example with chatReviewMessages 10: session count 10 always shows the survey, 20 and 30 show
     * it only when the roll passes, and 15 never does. A total count of exactly 30 reports
     * activation, and any total above 4 offers the review prompt when consumeInAppReviewShowed
     * returns false.
     */
    private suspend fun tickMessageCounter() {
        try {
            val counter = chatInteractor.tickMessageCounter()
            updateState { it.copy(remainingSuspensionTime = counter.remainingSuspensionTime) }
            if (counter.remainingSuspensionTime != null) {
                analyticsPlugin.trackMessagesLimit(true)
            }
            if (counter.totalMessageCount == 30L) {
                analyticsService.trackUserActivated()
            }
            if (counter.totalMessageCount > 4L && !sharedPreferencesDataSource.consumeInAppReviewShowed()) {
                emitSingleEvent(ChatSingleEvent.ShowReview)
            }
            // The survey is shown at the configured interval, and after that by chance
            if (counter.sessionMessageCount != 0L) {
                if (counter.sessionMessageCount == remoteConfigInteractor.chatReviewMessages) {
                    isSurveyVisible = true
                } else if (counter.sessionMessageCount % remoteConfigInteractor.chatReviewMessages == 0L &&
                    Random.nextInt(100) <= remoteConfigInteractor.chatReviewProbability
                ) {
                    isSurveyVisible = true
                }
            }
        } catch (e: Throwable) {
            handleChatError(e)
        }
    }

    /**
     * The feedback sheet takes the context in its wire form, as the chat requests send it: a gift
     * goes as the user's turn.
     */
    private fun List<ChatMessage>.toMessageContexts(): List<MessageContext> = map { message ->
        val gift = message as? SystemMessage.GiftMessage
        // date keeps only the whole seconds of the timestamp, dropping the fraction, and botName
        // is left null.
        MessageContext(
            turn = if (gift != null) ChatMessageType.USER.type else message.type.type,
            message = message.message,
            date = message.timestamp.toInt(),
            botName = null,
            giftId = gift?.giftId,
        )
    }

    /**
     * Keys for the navigation arguments read from SavedStateHandle during construction.
     */
    companion object {
        const val BOT_ARG = "BOT_ARG"
        const val BOT_ID_ARG = "BOT_ID_ARG"
        const val EXPERIENCE_ID_ARG = "EXPERIENCE_ID_ARG"
    }
}

/**
 * The context sent with a request: the latest [size] of [messages] (given oldest first) that are
 * not deleted and belong to the chat's current experience, or to none when there is none.
 */
private fun buildMessagesContext(
    messages: List<ChatMessage>,
    size: Int,
    experienceId: String?,
): List<ChatMessage> =
    messages.filter { !it.isDeleted && it.experienceId == experienceId }.takeLast(size)
