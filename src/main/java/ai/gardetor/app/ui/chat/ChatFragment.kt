/*
 * Shows one bot conversation and turns each user action on it into a ChatViewModel call, while the
 * view model drives the screen back through ChatState, rendered whole by render, one-off
 * ChatSingleEvent values dispatched by handleEvent, and an error stream shown as it arrives.
 * Message taps open popups built by showMessageMenu and showDownvotePopup, and only one popup is
 * kept at a time in popupWindow. Small handler classes carry menu, reaction and survey choices
 * back to the view model, and sheets report through the listener interfaces the class implements.
 * The countdown timer, the audio player and the popup belong to the view and are released in
 * onDestroyView.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.R
import ai.gardetor.app.databinding.FragmentChatBinding
import ai.gardetor.app.databinding.ItemContextMenuBinding
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.PicturesSet
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.UserChatMessage
import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.domain.models.store.Selfie
import ai.gardetor.app.ui.chat.adapter.MessagesAdapter
import ai.gardetor.app.ui.chat.editmessage.EditMessageFragment
import ai.gardetor.app.ui.chat.feedback.FeedbackBottomSheetFragment
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.ChatSingleEvent
import ai.gardetor.app.ui.chat.model.ChatState
import ai.gardetor.app.ui.chat.model.MessageMenuItem
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.ui.chat.model.SmartRepliesState
import ai.gardetor.app.ui.chat.reaction.ReactionsAdapter
import ai.gardetor.app.ui.chat.survey.SurveyItem
import ai.gardetor.app.ui.chat.survey.bottomsheet.SurveyBottomSheet
import ai.gardetor.app.ui.chat.survey.dialog.SurveyDialogFragment
import ai.gardetor.app.ui.pictureviewer.PictureViewerDialog
import ai.gardetor.app.ui.store.StoreBottomSheet
import ai.gardetor.app.ui.store.StoreWidget
import ai.gardetor.app.ui.subscription.EnergyDialogFragment
import ai.gardetor.app.ui.subscription.LipsyncSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.findModo
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError
import ai.gardetor.app.utils.showGooglePlayReview
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.terrakok.modo.back
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt builds the generated base class with the chat binding inflater, and the three interfaces
 * receive results from the survey dialog, the detailed survey sheet and the store sheet shown from
 * handleEvent.
 */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment<FragmentChatBinding>(InflateChatBinding),
    SurveyDialogFragment.OnSurveyDialogResultListener,
    SurveyBottomSheet.OnDetailedSurveyResultListener,
    StoreBottomSheet.ResultListener {

    /**
     * Receives the measured height of the smart reply row each time replies are rendered with at
     * least one entry.
     */
    @Inject
    lateinit var smartRepliesHeightHolder: SmartRepliesHeightHolder

    /**
     * Scoped to this fragment, so the same view model outlives view re-creation and keeps the
     * chat's state between renders.
     */
    private val viewModel: ChatViewModel by viewModels()

    /** The message or reaction popup on screen, if any. */
    internal var popupWindow: PopupWindow? = null

    /**
     * Set in initMessages before any observer starts; it is internal so other code in the module
     * can read the items it holds.
     */
    internal lateinit var messagesRvAdapter: MessagesAdapter

    /**
     * The running countdown for the message limit; at most one exists, because renderSuspension
     * cancels the old one before starting another.
     */
    private var suspensionTimer: CountDownTimer? = null
    /**
     * The remaining seconds that the current timer was started from, or null when none runs;
     * renderSuspension compares against it so that repeated renders of the same state do not
     * restart the count.
     */
    private var suspensionEndsIn: Long? = null
    /**
     * Plays lipsync audio; a new clip releases the previous player first, and the view's teardown
     * releases it too.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * The result callback is empty, so granting or refusing the permission changes nothing on this
     * screen.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Enabled from the start, so every back press is intercepted and the view model decides what
     * back does.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    /**
     * Exposes the fragment's view model to other code in the module.
     */
    fun viewModelMessages(): ChatViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the bot, the chat and its history; initViewModel keeps a running message limit.
        viewModel.initViewModel()
    }

    /**
     * The list, input and toolbar are wired before the flows are collected, so the first emitted
     * state and events find adapters and listeners in place.
     */
    override fun onBindingCreated(binding: FragmentChatBinding) {
        initMessages(binding)
        initInput(binding)
        initToolbar(binding)
        // Registered with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed and is not added twice after re-creation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Edited text comes back from EditMessageFragment under this fragment's request code.
        childFragmentManager.setFragmentResultListener(EDIT_MESSAGE_REQUEST_CODE, viewLifecycleOwner) { _, bundle ->
            BundleCompat.getParcelable(bundle, "EditMessageDialog.RESULT_MODEL", EditMessageFragment.ResultModel::class.java)
                ?.let { viewModel.onMessageEdited(it.messageId, it.messageText) }
        }

        // All collectors below run in the view's lifecycle scope and stop with the view, so render
        // and handleEvent never reach a destroyed binding through them.
        val scope = viewLifecycleOwner.lifecycleScope
        // The message list and the view model state are observed in two separate coroutines.
        scope.launch { viewLifecycleOwner.observeMessagesOnStart(this@ChatFragment) }
        scope.launch { observeViewModelOnStart() }
        // Each single event is handled once through handleEvent.
        viewModel.eventFlow.onEach(::handleEvent).safeLaunchIn(scope)
        viewModel.errorFlow.onEach { showError(it) }.safeLaunchIn(scope)
    }

    /**
     * Every adapter callback maps straight to a view model call, except message taps and
     * downvotes, which first open a popup anchored on the tapped view.
     */
    private fun initMessages(binding: FragmentChatBinding) {
        messagesRvAdapter = MessagesAdapter(
            eventsListener = object : MessagesAdapter.EventsListener {
                override fun onUpvoteReaction(botChatMessage: BotChatMessage, reaction: Reaction) {
                    viewModel.addReaction(botChatMessage, reaction)
                }

                override fun onDownvoteReaction(view: View, reactionMessage: ChatItem.ReactionMessage) {
                    showDownvotePopup(view, reactionMessage)
                }

                override fun onEditReaction(reactionMessage: ChatItem.ReactionMessage) {
                    viewModel.onEditMessageClicked(reactionMessage.botChatMessage)
                }

                override fun onRegenerateReaction(reactionMessage: ChatItem.ReactionMessage) {
                    viewModel.onRegenerateReactionClicked(reactionMessage.botChatMessage)
                }

                override fun onUnlockRomantic(isMessageInPairWithPhoto: Boolean) {
                    viewModel.onBlurredPhotoPaywallRequested(isMessageInPairWithPhoto)
                }

                override fun onMessageClicked(view: View, item: ChatMessage) {
                    showMessageMenu(view, item)
                }

                override fun onPhotoClicked(item: ChatItem.PhotoBotMessage) {
                    viewModel.onPhotoBotMessageClicked(item)
                }

                override fun onPhotoSizeUpload(item: ChatItem.PhotoBotMessage, width: Int, height: Int) {
                    viewModel.onPhotoSizeUpload(item, width, height)
                }
            },
            onSurveyRateClicked = SurveyRateHandler(viewModel),
            onActionClicked = ShowDetailedSurveyHandler(viewModel),
            onSurveyCloseClicked = SurveyDismissHandler(viewModel),
        )
        // Newest messages sit at the bottom, so the list starts from the end.
        val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
            stackFromEnd = true
        }
        binding.rvMessages.layoutManager = manager
        binding.rvMessages.adapter = messagesRvAdapter
        // Watches scrolling of this list through its layout manager and has access to the
        // fragment.
        binding.rvMessages.addOnScrollListener(MessagesPaginationListener(this, manager))
    }

    private fun initInput(binding: FragmentChatBinding) {
        // Every edit of the input is passed on as a draft, and a null text becomes an empty
        // string.
        binding.chatUserMessage.addTextChangedListener(afterTextChanged = {
            viewModel.onMessageDraftChanged(it?.toString().orEmpty())
        })
        binding.chatUserMessage.addTextChangedListener(ChatMessageSpaceFilter())
        // Sends are throttled with SEND_CLICK_INTERVAL, 500 ms, so a double tap inside that span
        // does not send twice.
        binding.sendMessageButton.setOnClickListener(ThrottledSendClickListener(SEND_CLICK_INTERVAL, this, binding))
        // The indexes 0 and 1 match the order in which render fills replyFirst and replySecond.
        binding.smartReplyLayout.replyFirst.setOnClickListener { viewModel.onSmartReplyClicked(0) }
        binding.smartReplyLayout.replySecond.setOnClickListener { viewModel.onSmartReplyClicked(1) }
        binding.smartReplyImageView.setOnClickListener { viewModel.refreshSmartReplies() }
        binding.suspendTimerContinueTextView.setOnClickListener { viewModel.showMessageLimitPaywall() }
        binding.muteChatImageView.setOnClickListener { viewModel.toggleChanMute() }

        // Smart replies give way to the keyboard; the view model shows them again once it hides.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            viewModel.onImeVisibility(insets.isVisible(WindowInsetsCompat.Type.ime()))
            // The insets are returned unconsumed, so the views inside the root still receive them.
            insets
        }
    }

    private fun initToolbar(binding: FragmentChatBinding) {
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        binding.tvTitle.setOnClickListener { viewModel.onBotProfileClicked() }
        binding.cvAvatar.setOnClickListener { viewModel.onBotProfileClicked() }
    }

    override fun onResume() {
        super.onResume()
        // The view model can ask again for a reply that was cancelled in onPause.
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        // A reply still in flight is dropped while the chat is in the background; onResume asks
        // again if the user's message is left unanswered.
        viewModel.cancelChatResponse()
    }

    /**
     * Everything is released before super.onDestroyView, while the binding still exists.
     */
    override fun onDestroyView() {
        // Cancelling stops ticks from writing to a view that is going away.
        suspensionTimer?.cancel()
        suspensionTimer = null
        // Resetting this lets the next view restart the countdown even when the state still holds
        // the same remaining time.
        suspensionEndsIn = null
        mediaPlayer?.release()
        mediaPlayer = null
        // Dismissing here also runs the popup's dismiss listener.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    /**
     * Draws the whole state on every call, so each view is set on both branches of its condition
     * and nothing from an earlier state is left behind.
     */
    internal fun render(state: ChatState) {
        binding.tvTitle.text = state.bot?.name.orEmpty()
        // The loading overlay covers the chat until the bot is known.
        binding.loadingContainer.isVisible = state.bot == null

        binding.muteChatImageView.isVisible = state.isLipsyncAvailable
        // The icon shows the sound state; the button itself appears only when lipsync is
        // available.
        binding.muteChatImageView.setImageResource(if (state.isSoundEnabled) R.drawable.ic_unmute else R.drawable.ic_mute)

        // A non-null remaining time means the message limit has been hit: the countdown widget
        // replaces the input row until it ends.
        val suspended = state.remainingSuspensionTime != null
        binding.chatSuspendMessageWidget.isVisible = suspended
        binding.writeMessageLinearLayout.isVisible = !suspended
        renderSuspension(state.remainingSuspensionTime)

        // Replies exist only in the Shown state; in any other state the list is empty and the
        // reply row is hidden.
        val replies = (state.smartRepliesState as? SmartRepliesState.Shown)?.replies.orEmpty()
        binding.smartReplyLayout.root.isVisible = replies.isNotEmpty()
        binding.smartReplyLayout.replyFirst.text = replies.getOrNull(0).orEmpty()
        // With one reply the second slot is hidden, and getOrNull with orEmpty leaves its text
        // blank rather than failing.
        binding.smartReplyLayout.replySecond.isVisible = replies.size > 1
        binding.smartReplyLayout.replySecond.text = replies.getOrNull(1).orEmpty()
        // The refresh icon shows only in the Hidden state, so a state that is neither Shown nor
        // Hidden shows neither replies nor the icon.
        binding.smartReplyImageView.isVisible = state.smartRepliesState is SmartRepliesState.Hidden
        if (replies.isNotEmpty()) {
            // The height is read in a post because it is only known after the next layout pass,
            // and bindingOrNull skips the read if the view has been destroyed by then.
            binding.smartReplyLayout.root.post {
                bindingOrNull()?.let { smartRepliesHeightHolder.setHeight(it.smartReplyLayout.root.height) }
            }
        }

        val categories = state.storeCategoryItems
        // The store bar needs categories and gives way while a survey shows.
        binding.storeComposeView.isVisible = categories != null && !state.isSurveyShowing
        if (categories != null) {
            // The Compose content is set again on each render, so the widget always shows the
            // latest category list.
            binding.storeComposeView.setContent {
                AppTheme {
                    StoreWidget(items = categories, onItemClick = viewModel::onStoreCategoryClicked)
                }
            }
        }
    }

    /**
     * Delayed callbacks such as posts and timer ticks use this instead of binding, because they
     * can run after onDestroyView.
     */
    private fun bindingOrNull(): FragmentChatBinding? = if (view != null) binding else null

    /** Counts the message limit down on screen; at zero the view model reloads the limit. */
    private fun renderSuspension(remainingSeconds: Long?) {
        // Repeated renders of the same remaining time return here, so the countdown keeps running
        // instead of restarting.
        if (remainingSeconds == suspensionEndsIn) return
        suspensionEndsIn = remainingSeconds
        suspensionTimer?.cancel()
        suspensionTimer = null
        if (remainingSeconds == null) return
        // Seconds become milliseconds, with one tick per second; for example, 3725 seconds starts
        // a timer of 3725000 ms.
        suspensionTimer = object : CountDownTimer(remainingSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                bindingOrNull()?.suspendTimerTextView?.text =
                    String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
            }

            override fun onFinish() {
                // This runs even if the view is gone, because it only calls the view model.
                viewModel.onMessageLimitTimerFinished()
            }
        }.start()
    }

    /**
     * Each event opens one dialog or sheet in the child fragment manager, plays media, or acts on
     * the input or the list.
     */
    private fun handleEvent(event: ChatSingleEvent) {
        when (event) {
            is ChatSingleEvent.ShowPhoto -> PictureViewerDialog.newInstance(
                listOf(PicturesSet(large = PicturesSet.Picture(event.imageUrl, 0, 0))), 0
            ).showPreviewDialog(childFragmentManager)
            // Posting waits until the list has laid out the new items, then scrolls to the last
            // position; if there is no adapter, the fallback of 1 gives position 0.
            ChatSingleEvent.ScrollToBottom -> binding.rvMessages.post {
                bindingOrNull()?.let { b -> b.rvMessages.scrollToPosition((b.rvMessages.adapter?.itemCount ?: 1) - 1) }
            }
            ChatSingleEvent.ShowReview -> showGooglePlayReview {}
            ChatSingleEvent.ShowDialogSurvey -> SurveyDialogFragment.newInstance().showSurvey(childFragmentManager)
            is ChatSingleEvent.ShowStore -> StoreBottomSheet.newInstance(event.bot, event.chat, event.itemId)
                .showSheet(childFragmentManager)
            is ChatSingleEvent.ShowDetailedSurvey -> SurveyBottomSheet.newInstance(
                event.bot, event.chat, event.botChatMessage, event.generalRating
            ).showSurvey(childFragmentManager)
            is ChatSingleEvent.ShowWriteFeedback -> FeedbackBottomSheetFragment.createWithArgs(
                event.message, event.context, event.bot
            ).showIn(childFragmentManager)
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions
            // the event does nothing.
            ChatSingleEvent.RequestPermission -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            is ChatSingleEvent.PlayLipsyncVideo -> binding.videoView.apply {
                isVisible = true
                setVideoURI(event.lipSyncVideoUrl)
                setOnCompletionListener {
                    isVisible = false
                    viewModel.clearLipsyncFlag()
                }
                start()
            }
            is ChatSingleEvent.PlayLipsyncAudio -> {
                // The earlier player is released first, so only one clip plays at a time.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(requireContext(), event.lipSyncUrl)
                    setOnPreparedListener { start() }
                    setOnCompletionListener { viewModel.resetLipsyncFlag() }
                    // Preparation runs in the background, and the prepared listener starts
                    // playback when it finishes.
                    prepareAsync()
                }
            }
            ChatSingleEvent.ClearMessage -> binding.chatUserMessage.text.clear()
            is ChatSingleEvent.ShowSubscription -> showSubscription(event.placement)
            is ChatSingleEvent.CopyMessage -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Any earlier clip is replaced by a plain text clip labelled message.
                clipboard.setPrimaryClip(ClipData.newPlainText("message", event.message))
            }
            ChatSingleEvent.ShowKeyboard -> {
                binding.chatUserMessage.requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus is requested first, because showSoftInput acts on the focused view.
                imm.showSoftInput(binding.chatUserMessage, InputMethodManager.SHOW_IMPLICIT)
            }
            is ChatSingleEvent.ShowEditMessageDialog -> EditMessageFragment.newInstance(
                EditMessageFragment.ArgModel(
                    messageId = event.message.id,
                    messageText = event.message.message,
                    messageType = if (event.message is UserChatMessage) {
                        EditMessageFragment.ArgModel.MessageType.USER
                    } else {
                        EditMessageFragment.ArgModel.MessageType.BOT
                    },
                    requestCode = EDIT_MESSAGE_REQUEST_CODE,
                )
            ).showDialog(childFragmentManager)
            // Leaves the chat through the app's navigation rather than the back dispatcher, so
            // backPressedCallback is not called again.
            ChatSingleEvent.Close -> findModo().modo.back()
        }
    }

    private fun showSubscription(placement: PaywallPlaces) {
        // Showing a dialog after the state is saved throws; it is logged instead of crashing.
        try {
            // ENERGY and CHAT_LIPSYNC have their own dialogs, and any other placement opens the
            // main subscription dialog with that placement.
            when (placement) {
                PaywallPlaces.ENERGY -> EnergyDialogFragment.newInstance(placement).showDialog(childFragmentManager)
                PaywallPlaces.CHAT_LIPSYNC -> LipsyncSubscriptionDialogFragment.newInstance(placement).showDialog(childFragmentManager)
                else -> MainSubscriptionDialogFragment.newInstance(placement).showDialog(childFragmentManager)
            }
        } catch (ex: IllegalStateException) {
            AppLogger.logMessage("Error showing dialog: $ex")
        }
    }

    /** Copy for any message; edit and delete only for the user's and the bot's own texts. */
    private fun showMessageMenu(anchor: View, message: ChatMessage) {
        // A message of any other ChatMessage type gets only the copy item.
        val items = if (message is UserChatMessage || message is BotChatMessage) {
            MessageMenuItem.values().toList()
        } else {
            listOf(MessageMenuItem.COPY)
        }
        // One handler serves every row of the menu and receives the chosen item.
        val onSelected = MenuItemClickHandler(this, message)
        val container = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        items.forEach { item ->
            ItemContextMenuBinding.inflate(layoutInflater, container, true).apply {
                // The when covers COPY, EDIT and DELETE with no else branch, so these are all the
                // menu items.
                val (icon, title) = when (item) {
                    MessageMenuItem.COPY -> R.drawable.ic_share to "Copy"
                    MessageMenuItem.EDIT -> R.drawable.ic_edit to "Edit"
                    MessageMenuItem.DELETE -> R.drawable.ic_trash to "Delete"
                }
                imageIcon.setImageResource(icon)
                textTitle.text = title
                root.setOnClickListener { onSelected(item) }
            }
        }
        showPopup(anchor, container)
    }

    /** The downvote reasons; dismissing the popup without a choice counts as a plain downvote. */
    private fun showDownvotePopup(anchor: View, message: ChatItem.ReactionMessage) {
        // Each reason in DOWNVOTE_REASONS becomes a row, and a choice goes to the handler together
        // with the message.
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ReactionsAdapter(DOWNVOTE_REASONS, DownvoteReactionHandler(this@ChatFragment, message))
        }
        // This replaces the dismiss listener that showPopup set, so closing this popup runs the
        // plain downvote action instead of the usual clean-up.
        showPopup(anchor, list).setOnDismissListener(DownvoteGeneralAction(this, message))
    }

    /**
     * Keeps at most one popup: the earlier one is closed before the new one is shown and stored.
     */
    private fun showPopup(anchor: View, content: View): PopupWindow {
        // The old listener is removed before dismissing, so replacing a downvote popup does not
        // count as a plain downvote.
        popupWindow?.setOnDismissListener(null)
        popupWindow?.dismiss()
        // The popup wraps its content and is focusable.
        return PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.setOnDismissListener(ClearPopupWindowAction(this))
            // Shown under the tapped view.
            it.showAsDropDown(anchor)
            popupWindow = it
        }
    }

    /**
     * The three survey callbacks and the two store callbacks below only forward their values to
     * the view model.
     */
    override fun onRateSelected(rate: Int) {
        viewModel.onSurveyRateClicked(rate)
    }

    override fun onGeneralRatingSelected(generalRating: Int) {
        viewModel.onShowDetailedSurvey(generalRating)
    }

    override fun onCloseClicked() {
        viewModel.onSurveyDismissed()
    }

    override fun onDetailedSurveyResult(rate: Int, rateMap: Map<SurveyItem, Int>) {
        viewModel.onDetailedSurveyResult(rate, rateMap)
    }

    override fun onSelfieSelected(selfie: Selfie) {
        viewModel.onSelfieSelected(selfie)
    }

    override fun onGiftSelected(gift: Gift) {
        viewModel.onGiftSelected(gift)
    }

    companion object {
        /**
         * In milliseconds, the smallest gap between two accepted send taps.
         */
        private const val SEND_CLICK_INTERVAL = 500L
        /**
         * Used both as the request code passed to the edit dialog and as the result key listened
         * on.
         */
        private const val EDIT_MESSAGE_REQUEST_CODE = "ChatFragment.EDIT_MESSAGE"

        /**
         * The order of this list is the order of the rows in the downvote popup.
         */
        private val DOWNVOTE_REASONS = listOf(
            Reaction.DOWNVOTE_ROLE_MISMATCH,
            Reaction.DOWNVOTE_OFFENSIVE,
            Reaction.DOWNVOTE_BORING,
            Reaction.DOWNVOTE_IGNORING_MY_REQUEST,
            Reaction.DOWNVOTE_WRITE_FEEDBACK,
        )

        /**
         * Opens the chat for a known bot object, passed under the view model's bot key.
         */
        fun newInstance(bot: Bot) = ChatFragment().apply {
            arguments = bundleOf(ChatViewModel.BOT_ARG to bot)
        }

        /**
         * Opens the chat by bot id; experienceId may be null and is stored as given.
         */
        fun newInstance(botId: String, experienceId: String?) = ChatFragment().apply {
            arguments = bundleOf(
                ChatViewModel.BOT_ID_ARG to botId,
                ChatViewModel.EXPERIENCE_ID_ARG to experienceId,
            )
        }
    }
}

/** The state is rendered whenever any of it changes. */
internal object ObserveViewModelMapper : (ChatState) -> Any? {
    /**
     * Returns the state itself, so any change to any field of the state counts as a change.
     */
    override fun invoke(state: ChatState): Any? = state
}

/**
 * Passes each collected state to render.
 */
internal class ObserveViewModelCollector(private val fragment: ChatFragment) : FlowCollector<ChatState> {
    override suspend fun emit(value: ChatState) {
        fragment.render(value)
    }
}
