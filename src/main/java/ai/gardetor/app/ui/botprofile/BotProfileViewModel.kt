/*
 * Drives a bot's profile screen. It takes the bot from saved state and streams its gallery pages,
 * marking each picture as blurred or not based on premium status and remote config. initViewModel
 * fills the view state from a cached copy of the bot, may swap in an idle avatar, and listens to
 * billing events to refresh premium status. User actions log analytics first, then navigate, send
 * one-shot events or run interactor calls in viewModelScope, passing failures to handleError. Each
 * call to initViewModel starts another billing collector.
 */
package ai.gardetor.app.ui.botprofile

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.core.billing.model.BillingEvent
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.service.BotsInteractor
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.botprofile.analytics.BotProfileAnalyticsPlugin
import ai.gardetor.app.ui.botprofile.model.BotProfilePicture
import ai.gardetor.app.ui.botprofile.model.BotProfileSingleEvent
import ai.gardetor.app.ui.botprofile.model.BotProfileViewState
import ai.gardetor.app.ui.botprofile.model.GalleryGroup
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import ai.gardetor.app.ui.router.GlobalRouter
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class BotProfileViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val router: GlobalRouter,
    private val userInteractor: UserInteractor,
    private val billingInteractor: BillingInteractor,
    private val botsInteractor: BotsInteractor,
    private val analyticsPlugin: BotProfileAnalyticsPlugin,
    private val remoteConfigInteractor: RemoteConfigInteractor,
) : BaseViewModel<BotProfileViewState, BotProfileSingleEvent>(
    BotProfileViewState(),
) {

    /**
     * A missing argument throws IllegalStateException during construction. The field is a var so
     * initViewModel can replace it with the cached copy.
     */
    private var bot: Bot = checkNotNull(savedStateHandle.get<Bot>("BOT_ARG")) {
        "Bot id is required argument"
    }

    /**
     * Built during construction from the saved-state bot's id, before initViewModel can replace
     * bot. Premium status and remote config are read when each page is mapped, so pages already
     * mapped keep their blur flag.
     */
    val galleryFlow: Flow<PagingData<BotProfilePicture>> = botsInteractor.getBotPager(bot.id)
        .flow
        .map {
            it.map { picture ->
                // The last picture stays visible when the greeting photo experiment is enabled
                val isPlaceholder = picture.number == picture.total - 1 &&
                        remoteConfigInteractor.isAbGreetingPhotoNoBlur()
                // Any single condition unblurs the picture. A non-premium user with both
                // experiments off sees every picture blurred.
                val notBlurred = userInteractor.isPremium ||
                        isPlaceholder ||
                        remoteConfigInteractor.isAbPhotoNoBlur()

                BotProfilePicture(
                    picturesSet = picture.pictures,
                    isBlurred = !notBlurred
                )
            }
        }

    fun initViewModel() {
        analyticsPlugin.trackProfileAppear(bot)
        // Prefer the locally known copy of the bot when there is one
        val cachedBot = botsInteractor.getBotById(bot.id)
        // If there is no cached copy, the saved-state bot stays in use.
        if (cachedBot != null) {
            bot = cachedBot
        }

        // Loading is cleared at once, and any selected gallery group is reset to null.
        updateState {
            it.copy(
                isLoading = false,
                isHasPremium = userInteractor.isPremium,
                avatarState = bot.toAvatarState(),
                botName = bot.name,
                botEmotion = bot.emotion,
                isOwner = bot.isOwner,
                isPrivate = bot.isPrivate,
                actionsList = buildContextMenuItems(bot),
                galleryGroup = null,
            )
        }

        // Until this succeeds, the avatar stays Preview or Empty as set above. The idle avatar
        // replaces it only when the returned Uri is not EMPTY and avatarUrl is non-blank.
        if (!bot.idleUrl.isNullOrBlank()) {
            viewModelScope.launch {
                val preview = bot.avatarUrl
                try {
                    val idleUri = botsInteractor.getAvatarIdle(bot)
                    if (idleUri != Uri.EMPTY && !preview.isNullOrBlank()) {
                        updateState {
                            it.copy(avatarState = AvatarState.Uploaded(idleUri, preview))
                        }
                    }
                } catch (ex: Exception) {
                    handleError(ex)
                }
            }
        }

        billingInteractor.events
            .onEach {
                // These events only trigger a refresh. The premium value itself is read again from
                // userInteractor, so SubscriptionEnded can set it to false.
                val isPremium = it == BillingEvent.Subscribed ||
                        it == BillingEvent.SubscriptionEnded ||
                        it == BillingEvent.DevDashboardPremiumStatusChanged
                if (isPremium) {
                    updateState {
                        it.copy(isHasPremium = userInteractor.isPremium)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun onContextMenuItemClicked(item: ContextMenuItem) {
        // Only SHARE and EDIT act here; every other item does nothing.
        when (item) {
            ContextMenuItem.SHARE -> onShareClicked()
            ContextMenuItem.EDIT -> onEditClicked()
            else -> {}
        }
    }

    fun onBackClicked() = router.navigateBack()

    fun onBotDeleteClicked() {
        analyticsPlugin.trackBotDeleted(bot)
        viewModelScope.launch {
            try {
                botsInteractor.deleteBot(bot)
            } catch (ex: Exception) {
                handleError(ex)
            }
            // Navigation happens even when deletion failed, after handleError has run.
            router.navigateToMainTab()
        }
    }

    fun onChatDeleteClicked() {
        analyticsPlugin.trackChatDeleted(bot)
        viewModelScope.launch {
            try {
                botsInteractor.archiveChats(bot)
            } catch (ex: Exception) {
                handleError(ex)
            }
            // As with bot deletion, the user leaves the screen whether or not archiving succeeded.
            router.navigateToMainTab()
        }
    }

    fun onClearHistoryClicked() {
        analyticsPlugin.trackHistoryDeleted(bot)
        viewModelScope.launch {
            try {
                botsInteractor.clearChats(bot)
            } catch (ex: Exception) {
                handleError(ex)
            }
            // The message is emitted even if clearing failed.
            emitSingleEvent(BotProfileSingleEvent.ShowMessage)
        }
    }

    fun onEditClicked() {
        analyticsPlugin.trackEditTapped(bot)
        router.navigateToEditBot(bot.id)
    }

    fun onGalleryGroupClicked(galleryGroup: GalleryGroup) {
        updateState {
            it.copy(galleryGroup = galleryGroup)
        }
    }

    fun onError(error: Throwable) {
        handleError(error)
    }

    fun onPictureClicked(
        index: Int,
        item: BotProfilePicture,
        itemSnapshotList: ItemSnapshotList<BotProfilePicture>,
    ) {
        analyticsPlugin.trackPhotoTapped(bot, index)
        // Premium users get the whole loaded snapshot, with null for unloaded slots, opened at the
        // tapped index. A non-premium tap on a blurred picture asks for premium. Otherwise only
        // the tapped picture opens, so a tap at index 3 sends a one-item list with index 0.
        when {
            userInteractor.isPremium -> {
                sendSingleEvent(
                    BotProfileSingleEvent.ShowPicture(itemSnapshotList.toList().map { it?.picturesSet }, index)
                )
            }
            item.isBlurred -> {
                sendSingleEvent(BotProfileSingleEvent.ShowPremiumDialog)
            }
            else -> {
                sendSingleEvent(BotProfileSingleEvent.ShowPicture(listOf(item.picturesSet), 0))
            }
        }
    }

    fun onReportInappropriateItemClicked(reportInappropriate: ReportInappropriate) {
        analyticsPlugin.trackReportInappropriate(bot, reportInappropriate)
        viewModelScope.launch {
            // Reporting uses firebaseBotId rather than id, and failures go to handleError instead
            // of being thrown.
            runCatching { botsInteractor.reportBot(bot.firebaseBotId, reportInappropriate) }
                .onFailure { handleError(it) }
        }
    }

    fun onShareClicked() {
        analyticsPlugin.trackShareTapped(bot)
        sendSingleEvent(BotProfileSingleEvent.ShareBot(bot.id))
    }

    private fun buildContextMenuItems(bot: Bot): List<ContextMenuItem> =
        when (bot.isOwner) {
            true -> listOf(
                ContextMenuItem.CLEAR,
                ContextMenuItem.EDIT,
                ContextMenuItem.DELETE_BOT,
            )
            else -> listOf(
                ContextMenuItem.CLEAR,
                ContextMenuItem.REPORT_INAPPROPRIATE,
                ContextMenuItem.DELETE_CHAT,
            )
        }

    private fun Bot.toAvatarState(): AvatarState {
        val preview = avatarUrl
        // Only null gives Empty; a blank avatarUrl still gives a Preview.
        return if (preview != null) {
            AvatarState.Preview(preview)
        } else {
            AvatarState.Empty
        }
    }
}
