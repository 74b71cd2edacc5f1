/*
 * Edits an existing bot: on creation it loads the bot whose id is in the saved state, copies its
 * fields into mutable working values and pushes them into the view state. Each edit handler stores
 * the new value, sets a changed flag and recomputes the save button through canSave. Save checks
 * the name and facts on the IO dispatcher only when either was edited, and writes the bot and
 * navigates back only when the check does not report underage content. Until the load finishes,
 * bot stays null and save does nothing.
 */
package ai.gardetor.app.botcreation.ui.edit.main

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.data.model.FactsCheckModel
import ai.gardetor.app.botcreation.data.model.isUnderage
import ai.gardetor.app.botcreation.domain.CreationBotRepository
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.ui.edit.main.model.EditBotSingleEvent
import ai.gardetor.app.botcreation.ui.edit.main.model.EditBotViewState
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.BotsInteractor
import ai.gardetor.app.domain.service.UserInteractor

import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

@HiltViewModel
class EditBotViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userInteractor: UserInteractor,
    private val botsInteractor: BotsInteractor,
    private val botsRepository: BotsRepository,
    private val creationBotRepository: CreationBotRepository,
    private val analyticsService: AnalyticsService
) : BaseViewModel<EditBotViewState, EditBotSingleEvent>(
    EditBotViewState()
) {

    /**
     * Reading the id happens at construction, so a missing "botId" entry throws a
     * NullPointerException before any load starts.
     */
    private val botId = savedStateHandle.get<String>("botId")!!
    /**
     * While this is null, the handlers that compare against bot?.field see null, so any non-null
     * value counts as changed.
     */
    private var bot: Bot? = null
    private var avatarChanged = false
    private var nameChanged = false
    /**
     * Set against originalFacts, not against the joined botFacts value below.
     */
    private var factsChanged = false
    private var pronounChanged = false
    private var voiceChanged = false
    private var emotionChanged = false
    private var privacyChanged = false
    private var avatarImage: String? = null
    private var avatarIdle: String? = null
    private var isPrivate: Boolean = false
    private var pronoun: Pronoun? = null
    private var voice: String? = null
    private var emotion: BotEmotion? = null
    private var botName = ""
    private var botFacts = ""
    /**
     * Each fact is followed by a newline, so facts ["a", "b"] give "a\nb\n" here while botFacts
     * starts as "a\nb".
     */
    private var originalFacts = ""

    /**
     * Uploaded needs both a non-empty idle Uri and a non-blank image; an image with Uri.EMPTY
     * gives Preview; a blank or null image gives Empty whatever the idle Uri is.
     */
    fun buildAvatarState(avatarImage: String?, avatarIdle: Uri) =
        if (avatarIdle != Uri.EMPTY && !avatarImage.isNullOrBlank()) {
            AvatarState.Uploaded(idleUri = avatarIdle, previewUri = avatarImage)
        } else if (!avatarImage.isNullOrBlank()) {
            AvatarState.Preview(preview = avatarImage)
        } else AvatarState.Empty

    init {
        viewModelScope.launch {
            try {
                // A null result ends the load silently, leaving the default state and bot null.
                val bot = botsRepository.fetchBotById(botId) ?: return@launch
                this@EditBotViewModel.bot = bot
                avatarImage = bot.avatarUrl
                avatarIdle = bot.idleUrl
                botName = bot.name
                botFacts = bot.facts.joinToString("\n")
                pronoun = bot.pronoun
                voice = bot.voice
                emotion = bot.emotion
                isPrivate = bot.isPrivate
                val factsBuilder = StringBuilder()
                for (fact in bot.facts) {
                    factsBuilder.append(fact)
                    factsBuilder.append("\n")
                }
                originalFacts = factsBuilder.toString()
                val baseAvatar = bot.avatarUrl
                // The idle Uri shown comes from the interactor, while avatarIdle above keeps the
                // raw idleUrl used when saving.
                val resolvedIdle = botsInteractor.getAvatarIdle(bot)
                val avatarState = buildAvatarState(baseAvatar, resolvedIdle)
                updateState {
                    // The facts field receives originalFacts with its trailing newline, so
                    // unedited text compares equal in onBotFactsChanged.
                    it.copy(
                        botName = bot.name,
                        botFacts = originalFacts,
                        botPronoun = bot.pronoun,
                        botVoice = bot.voice,
                        botEmotion = bot.emotion,
                        avatarState = avatarState,
                        isBotPrivate = bot.isPrivate
                    )
                }
            } catch (exception: Exception) {
                // Failures from the fetch or idle lookup are passed to the base class handler.
                handleError(exception)
            }
        }
    }

    /**
     * Needs at least one changed flag and a non-blank name: an edited emotion with name "  " still
     * gives false.
     */
    fun canSave(): Boolean {
        return (avatarChanged || factsChanged ||
                nameChanged || pronounChanged || voiceChanged || emotionChanged || privacyChanged) &&
                botName.isNotBlank()
    }

    fun onAvatarChanged(avatarImage: String?, avatarIdle: String?) {
        // Any avatar callback marks a change, even if it returns the loaded values.
        avatarChanged = true
        this.avatarImage = avatarImage
        this.avatarIdle = avatarIdle
        val avatarState =
            buildAvatarState(avatarImage,avatarIdle?.toUri() ?: Uri.EMPTY)
        updateState {
            it.copy(
                saveButtonState = canSave(),
                avatarState = avatarState
            )
        }
    }

    fun onBackClicked() {
        sendSingleEvent(EditBotSingleEvent.Back)
    }

    fun onBotEmotionChanged(botEmotion: BotEmotion) {
        emotionChanged = botEmotion != bot?.emotion
        this.emotion = botEmotion
        updateState {
            it.copy(
                saveButtonState = canSave(),
                botEmotion = botEmotion
            )
        }
    }

    fun onEditEmotionClicked() {
        sendSingleEvent(EditBotSingleEvent.ShowEditEmotionScreen(emotion))
    }

    fun onBotFactsChanged(botFacts: String) {
        // With loaded facts "a\nb\n", typing back to exactly "a\nb\n" clears the flag, but "a\nb"
        // sets it.
        factsChanged = botFacts != originalFacts
        this.botFacts = botFacts
        updateState {
            it.copy(
                saveButtonState = canSave(),
                factsList = emptyList()
            )
        }
    }

    fun onBotNameChanged(botName: String) {
        nameChanged = botName != bot?.name
        this.botName = botName
        updateState {
            it.copy(
                saveButtonState = canSave(),
                underageBotName = false
            )
        }
    }

    fun onBotPrivacyChangedClicked(isPrivate: Boolean): Boolean {
        // Making the bot public needs premium; otherwise the subscription screen is requested, the
        // toggle is forced back to private and false is returned, leaving isPrivate and
        // privacyChanged as they were.
        if (!isPrivate && !userInteractor.isPremium) {
            sendSingleEvent(EditBotSingleEvent.ShowSubscription)
            updateState {
                it.copy(isBotPrivate = true)
            }
            return false
        }
        // Compared with the loaded value, so toggling back and forth leaves no change pending.
        privacyChanged = isPrivate != bot?.isPrivate
        this.isPrivate = isPrivate
        updateState {
            it.copy(
                saveButtonState = canSave(),
                isBotPrivate = isPrivate
            )
        }
        return true
    }

    fun onBotPronounChanged(pronoun: Pronoun) {
        pronounChanged = pronoun != bot?.pronoun
        this.pronoun = pronoun
        updateState {
            it.copy(
                saveButtonState = canSave(),
                botPronoun = pronoun
            )
        }
    }

    fun onBotVoiceChanged(botVoice: String) {
        voiceChanged = botVoice != bot?.voice
        this.voice = botVoice
        updateState {
            it.copy(
                saveButtonState = canSave(),
                botVoice = botVoice
            )
        }
    }

    fun onEditVoiceClicked() {
        sendSingleEvent(EditBotSingleEvent.ShowEditVoiceScreen(voice = voice))
    }

    fun onEditAvatarClicked() {
        sendSingleEvent(
            EditBotSingleEvent.ShowEditAvatarScreen(
                avatarImage = avatarImage,
                avatarUrl = avatarIdle
            )
        )
    }

    fun onSaveClicked() {
        // Save is ignored until the initial load has set bot.
        val bot = bot ?: return
        // The edit event is tracked on every click, including ones later rejected by the underage
        // check.
        analyticsService.trackCustomBotEdited()
        updateState {
            it.copy(progressVisible = true)
        }
        flow<Unit> {
            // Lines that are empty or whitespace only are dropped, but kept lines are not trimmed:
            // "a\n  \nb\n" becomes ["a", "b"] and " c" stays " c".
            val facts = botFacts.lines().filter { it.trim().isNotBlank() }
            // Facts are only re-checked when the name or the facts were edited
            val underage = if (nameChanged || factsChanged) {
                val underageCheckResponse = creationBotRepository.checkFacts(
                    FactsCheckModel(
                        botName = botName,
                        sentences = facts
                    )
                )
                // The response decides underage through the isUnderage extension; the name flag
                // and fact list below drive the highlights.
                val underage = underageCheckResponse.isUnderage
                // The tracked flag is the negation, so true means the facts passed.
                analyticsService.trackCustomBotFactsSent(underage.not())
                if (underage) {
                    updateState {
                        it.copy(
                            underageBotName = underageCheckResponse.underageBotName,
                            factsList = underageCheckResponse.underageFacts
                        )
                    }
                }
                // When true, nothing is saved and the screen stays with the offending name or
                // facts highlighted.
                underage
            } else {
                // Unedited name and facts skip the remote check and clear earlier highlights.
                updateState {
                    it.copy(underageBotName = false, factsList = emptyList())
                }
                false
            }
            if (!underage) {
                // Built from the loaded bot so fields not edited here keep their stored values.
                val updatedBot = bot.copy(
                    avatarUrl = avatarImage,
                    emotion = emotion,
                    idleUrl = avatarIdle,
                    name = botName,
                    facts = facts,
                    pronoun = pronoun,
                    voice = voice,
                    isPrivate = isPrivate
                )
                botsInteractor.updateBot(updatedBot)
                // Navigation back is emitted only after updateBot returns without throwing.
                emitSingleEvent(EditBotSingleEvent.Back)
            }
            emit(Unit)
        }.flowOn(Dispatchers.IO).onCompletion {
            updateState {
                it.copy(progressVisible = false)
            }
        }.catch {
            updateState {
                it.copy(progressVisible = false)
            }
            handleError(it)
        }.launchIn(viewModelScope)
    }
}
