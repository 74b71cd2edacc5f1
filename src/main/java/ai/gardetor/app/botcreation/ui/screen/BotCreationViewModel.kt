/*
 * Drives a multi-stage bot creation screen, holding its view state through BaseViewModel and
 * moving between stage items on continue and back. Every avatar source (a default path, the
 * gallery, a text-to-image result or the initial saved path) goes through loadAvatar, which keeps
 * only the newest upload running and records the returned image and video URLs. On create, the
 * typed facts are split into lines and checked for underage content through the repository. The
 * custom bot is created, and an event is sent to open its chat, only when that check passes. The
 * stage list is set only when initViewModel finds an avatar path; until then it stays empty.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.data.model.FactsCheckModel
import ai.gardetor.app.botcreation.data.model.isUnderage
import ai.gardetor.app.botcreation.domain.CharacterCreationAnalyticsUseCase
import ai.gardetor.app.botcreation.domain.CreationBotRepository
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import ai.gardetor.app.botcreation.ui.model.BotCreationError
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationSingleEvent
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import ai.gardetor.app.botcreation.ui.screen.model.StageItem
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class BotCreationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val botsRepository: BotsRepository,
    private val userInteractor: UserInteractor,
    private val analyticsService: AnalyticsService,
    private val analyticsUseCase: CharacterCreationAnalyticsUseCase,
    private val creationBotRepository: CreationBotRepository,
) : BaseViewModel<BotCreationViewState, BotCreationSingleEvent>(BotCreationViewState()) {

    /**
     * Filled by loadAvatar from the upload response and passed to createCustomBot, which receives
     * an empty string if no upload has finished.
     */
    private var videoUrl: String? = null
    private var imageUrl: String? = null
    /**
     * Read once from the saved state under "avatar_path"; it is null when the screen was opened
     * without one.
     */
    private val avatarPath: String? = savedStateHandle["avatar_path"]
    /**
     * Trimmed copy of the facts text, split into lines at create time, while the state keeps the
     * raw text for the input field.
     */
    private var factsText: String = ""
    /**
     * Handle of the latest avatar upload, kept so that a new selection cancels the one still
     * running.
     */
    private var avatarJob: Job? = null

    /**
     * Order of stages used by continue and back; it stays empty unless initViewModel sees an
     * avatar path.
     */
    private var stageItems: List<StageItem> = emptyList()

    // The repository's tags, in random order
    private val localAvatars = creationBotRepository.getLocalAvatars().shuffled()

    /**
     * The list is shuffled once when the view model is built, so this order stays fixed for the
     * life of the screen.
     */
    val suggestedNames: List<BotCreationFactTag>
        get() = localAvatars

    /**
     * Copies the image to a local file, shows it as Loading, uploads it, stores the response URLs
     * and saves the idle video under one random UUID with .mp4 and .png names.
     */
    private fun loadAvatar(imageUri: Uri) {
        avatarJob?.cancel()
        avatarJob = viewModelScope.launch {
            try {
                val file = creationBotRepository.uploadAvatar(imageUri)
                updateState { it.copy(avatarState = AvatarState.Loading(Uri.fromFile(file).toString())) }
                val videoAiResponse = creationBotRepository.uploadAvatarFile(file)
                videoUrl = videoAiResponse.url
                imageUrl = videoAiResponse.imageUrl
                val uuid = UUID.randomUUID().toString()
                val pair =
                    creationBotRepository.saveIdleVideo(
                        videoAiResponse,
                        "$uuid.mp4",
                        "$uuid.png",
                    )
                // A null second value is treated as no face detected: an error is shown and the
                // avatar drops back to a plain preview of the local file.
                pair.second?.let { idleUri ->
                    updateState {
                        it.copy(avatarState = AvatarState.Uploaded(idleUri, Uri.fromFile(file).toString()))
                    }
                } ?: run {
                    sendSingleEvent(
                        BotCreationSingleEvent.ShowError(
                            botCreationError = BotCreationError.NO_FACE,
                            throwable = Error("No face detected")
                        )
                    )
                    updateState { it.copy(avatarState = AvatarState.Preview(Uri.fromFile(file).toString())) }
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                // Any other failure clears the avatar before the error is handed to handleError.
                updateState { it.copy(avatarState = AvatarState.Empty) }
                handleError(exception)
            }
        }
    }

    /**
     * A null result is ignored, with no analytics event.
     */
    fun onTxt2ImgAvatarSelected(uriString: String?) {
        uriString?.let {
            analyticsUseCase.trackAvatarEdited("txt2img")
            loadAvatar(Uri.parse(it))
        }
    }

    /**
     * Shows the saved path as the avatar at once, then starts uploading it; the stage list becomes
     * NAME, VOICE, SUMMARY.
     */
    fun initViewModel() {
        avatarPath?.let { path ->
            updateState { it.copy(avatarState = path.toAvatarState()) }

            stageItems = mutableListOf(StageItem.NAME, StageItem.VOICE, StageItem.SUMMARY)

            loadAvatar(Uri.parse(path))
        }
    }

    /**
     * From NAME the screen is left; otherwise the previous stage is shown, e.g. SUMMARY at index 2
     * goes back to VOICE. A stage not in the list gives index -1, so getOrNull(-2) is null and
     * NAME is used.
     */
    fun onBackClicked() {
        if (state.showItem == StageItem.NAME) {
            sendSingleEvent(BotCreationSingleEvent.BackPressed)
        } else {
            val currentIndex = stageItems.indexOf(state.showItem)
            val nextItem = stageItems.getOrNull(currentIndex - 1) ?: StageItem.NAME
            updateState {
                it.copy(showItem = nextItem)
            }
        }
    }

    fun onCharacterNameChanged(value: String) {
        // Names are cut to 20 characters, and the underage flag is cleared so an earlier warning
        // hides once the name is edited.
        val newCharacterName = value.take(20)
        updateState { it.copy(characterName = newCharacterName, underageCharacterName = false) }
    }

    fun onCharacterPronounChanged(botPronoun: Pronoun) {
        updateState { it.copy(botPronoun = botPronoun) }
    }

    fun onExitClicked() {
        sendSingleEvent(BotCreationSingleEvent.Exit)
    }

    fun onContinueClicked() {
        // Track analytics based on current stage before moving to next
        when (state.showItem) {
            StageItem.NAME -> analyticsUseCase.trackNameCreated()
            StageItem.VOICE -> {
                analyticsUseCase.trackVoiceCreated(state.selectedVoice?.characterVoice)
            }
            StageItem.EMOTION -> {
                analyticsUseCase.trackEmotionCreated(state.botEmotion?.emotion)
            }
            else -> {
                /* other stages don't need tracking */
            }
        }

        // Past the end, or from a stage not in the list, this falls to SUMMARY; with an empty
        // list, indexOf gives -1 and getOrNull(0) is null, so SUMMARY is shown.
        val currentIndex = stageItems.indexOf(state.showItem)
        val showItem = stageItems.getOrNull(currentIndex + 1) ?: StageItem.SUMMARY
        // Entering the summary fills a default voice and NEUTRAL emotion so that the summary and
        // createBot have values.
        if (showItem == StageItem.SUMMARY) {
            updateState {
                it.copy(
                    showItem = showItem,
                    selectedVoice = it.selectedVoice ?: SelectedVoice(),
                    botEmotion = it.botEmotion ?: BotEmotion.NEUTRAL,
                )
            }
        } else {
            updateState { it.copy(showItem = showItem) }
        }
    }

    fun onCreateButtonClicked() {
        analyticsUseCase.trackBotCreateTapped()
        // Preview also counts, which covers the no-face case; there the URLs from the upload
        // response are still used.
        if (state.avatarState is AvatarState.Uploaded || state.avatarState is AvatarState.Preview) {
            updateState { it.copy(isLoading = true) }
            // isLoading is reset after the try/catch, so the spinner stops on both success and
            // failure.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // For example "  a\n\n b " becomes ["a", "b"].
                    val factList = factsText.lines().map { it.trim() }.filter { it.isNotEmpty() }
                    createBot(factList)
                } catch (throwable: Throwable) {
                    handleError(throwable)
                }
                updateState { it.copy(isLoading = false) }
            }
        } else {
            sendSingleEvent(
                BotCreationSingleEvent.ShowError(
                    botCreationError = BotCreationError.UNKNOWN,
                    throwable = Error("Choose an avatar for the bot"),
                )
            )
        }
    }

    fun onAvatarSelectionRequested() {
        analyticsUseCase.trackAvatarEditPressed()
        sendSingleEvent(BotCreationSingleEvent.ShowAvatarSelectionBottomSheet)
    }

    fun onEmotionSelectionRequested() {
        analyticsUseCase.trackEmotionEditTapped()
        sendSingleEvent(BotCreationSingleEvent.ShowEmotionSelectionBottomSheet)
    }

    fun onVoiceSelectionRequested() {
        analyticsUseCase.trackVoiceEditTapped()
        sendSingleEvent(BotCreationSingleEvent.ShowVoiceSelectionBottomSheet)
    }

    /**
     * Updates the emotion without analytics; onEmotionSelected below also tracks it.
     */
    fun onEmotionChanged(botEmotion: BotEmotion) {
        updateState { it.copy(botEmotion = botEmotion) }
    }

    fun onEmotionSelected(botEmotion: BotEmotion) {
        analyticsUseCase.trackEmotionCreated(botEmotion.emotion)
        updateState { it.copy(botEmotion = botEmotion) }
    }

    /**
     * Clears the flagged facts list because the highlighted sentences may no longer match the
     * edited text.
     */
    fun onFactsChanged(facts: String) {
        factsText = facts.trim()
        updateState { it.copy(facts = facts, factsList = emptyList()) }
    }

    fun onDefaultAvatarSelected(path: String) {
        analyticsUseCase.trackAvatarEdited("default")
        loadAvatar(Uri.parse(path))
    }

    fun onGalleryImageSelected(uri: Uri?) {
        uri?.let {
            analyticsUseCase.trackAvatarEdited("gallery")
            loadAvatar(uri)
        }
    }

    /**
     * The stored isPrivate is the negation of the checked value; non-premium users get the paywall
     * and the state is left unchanged.
     */
    fun onPrivateBotChanged(isChecked: Boolean) {
        if (userInteractor.isPremium) {
            updateState { it.copy(isPrivate = !isChecked) }
        } else {
            sendSingleEvent(
                BotCreationSingleEvent.ShowSubscriptionPaywall(
                    PaywallPlaces.BOT_BUILDER
                )
            )
        }
    }

    /**
     * Updates the voice without analytics; onVoiceSelected below also tracks it.
     */
    fun onVoiceChanged(selectedVoice: SelectedVoice) {
        updateState { it.copy(selectedVoice = selectedVoice) }
    }

    fun onVoiceSelected(selectedVoice: SelectedVoice) {
        analyticsUseCase.trackVoiceCreated(selectedVoice.characterVoice)
        updateState { it.copy(selectedVoice = selectedVoice) }
    }

    /**
     * Returns true when the repository flags the name or facts, after putting the flagged name and
     * sentences into the state and emitting UnderageContentDetected; returns false after clearing
     * any earlier flags.
     */
    private suspend fun checkUnderageContent(
        characterName: String,
        factsList: List<String>,
    ): Boolean {
        val result =
            creationBotRepository.checkFacts(
                FactsCheckModel(botName = characterName, sentences = factsList)
            )
        val isUnderage = result.isUnderage

        // correctness is the inverse of the underage result, so clean facts are tracked as
        // correct.
        analyticsService.trackCustomBotFactsSent(correctness = !isUnderage)

        if (!isUnderage) {
            updateState { it.copy(underageCharacterName = false, factsList = emptyList()) }
            return false
        }

        // Underage content detected
        updateState {
            it.copy(
                underageCharacterName = result.underageBotName,
                factsList = result.underageFacts,
            )
        }

        analyticsService.trackRuleFactPopupShown()

        emitSingleEvent(BotCreationSingleEvent.UnderageContentDetected)
        return true
    }

    private suspend fun createBot(factsList: List<String>) {
        // The trimmed name is used both for the check and for the created bot.
        val characterName = state.characterName.trim()

        // Flagged content stops creation here; the user sees the flags and can edit and retry.
        if (checkUnderageContent(characterName, factsList)) return

        // Missing choices fall back to NEUTRAL emotion and an empty voice name.
        val bot = botsRepository
            .createCustomBot(
                userId = userInteractor.getUserId(),
                isPrivate = state.isPrivate,
                avatarImageUrl = imageUrl.orEmpty(),
                avatarIdleUrl = videoUrl.orEmpty(),
                emotion = state.botEmotion ?: BotEmotion.NEUTRAL,
                name = characterName,
                pronoun = state.botPronoun,
                facts = factsList,
                voiceName = state.selectedVoice?.characterVoice.orEmpty(),
                type = BotType.CUSTOM.value,
                analyticsId = "",
            )

        analyticsService.trackCustomBotCreated(chatId = bot.id, isPrivate = bot.isPrivate)

        // Sent only after the bot exists, so the chat opens with the returned bot.
        emitSingleEvent(BotCreationSingleEvent.ExitAndOpenChat(bot))
    }

    /**
     * A null or blank path gives Empty; anything else is shown as a preview of that path.
     */
    private fun String?.toAvatarState(): AvatarState = if (this.isNullOrBlank()) {
        AvatarState.Empty
    } else {
        AvatarState.Preview(preview = this)
    }
}
