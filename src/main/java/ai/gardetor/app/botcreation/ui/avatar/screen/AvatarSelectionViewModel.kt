/*
 * Holds the avatar-selection state and turns user actions into state updates, analytics calls and
 * navigation events. The avatar comes from the gallery, from a predefined choice, or from a text
 * description sent to the repository's searchAvatars. Gallery and predefined picks clear the
 * description. Every path that moves on goes through proceedWithSource, which reads state.avatar,
 * so the avatar must be written to state before it is called.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.domain.CharacterCreationAnalyticsUseCase
import ai.gardetor.app.botcreation.domain.CreationBotRepository
import ai.gardetor.app.botcreation.ui.DataState
import ai.gardetor.app.botcreation.ui.avatar.fragment.model.AvatarSelectionSingleEvent
import ai.gardetor.app.botcreation.ui.avatar.fragment.model.AvatarSelectionViewState
import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag

import android.net.Uri

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
internal class AvatarSelectionViewModel @Inject constructor(
    private val repository: CreationBotRepository,
    private val analytics: CharacterCreationAnalyticsUseCase,
) : BaseViewModel<AvatarSelectionViewState, AvatarSelectionSingleEvent>(
    AvatarSelectionViewState()
) {

    // The repository's tags, in random order.
    val shuffledAvatars = repository.getSavedAvatars().shuffled()

    fun trackScreenView() {
        analytics.trackTxt2ImgPressed()
    }

    fun onAvatarDescriptionChanged(avatarDescription: String) {
        updateState { it.copy(avatarDescription = avatarDescription) }
    }

    fun onPredefinedTagClicked(tag: BotCreationFactTag) {
        // Each tag goes on its own line: an empty description plus tag "tall" gives "tall", then
        // tag "red" gives "tall\nred".
        val newDescription =
            state.avatarDescription.run { if (isEmpty()) tag.text else "$this\n${tag.text}" }
        onAvatarDescriptionChanged(newDescription)
    }

    fun onAvatarFromGallerySelected(avatarUri: Uri?) {
        // A null Uri does nothing; otherwise its string form becomes the avatar.
        avatarUri?.toString()?.let { avatar ->
            updateState { it.copy(avatar = avatar, avatarDescription = "") }
            proceedWithSource("gallery")
        }
    }

    fun onGenerateAvatarClicked() {
        // Ignores taps while a generation is loading, so a second request is not started on top of
        // it.
        if (state.generatedAvatarDataState is DataState.Loading<*>) return
        analytics.trackGenerateAvatarPressed()
        updateState { it.copy(generatedAvatarDataState = DataState.Loading<String>()) }
        viewModelScope.launch {
            try {
                // Uses the description as it stands when the coroutine runs; a null result sets
                // avatar to null and marks the state Error.
                val generatedAvatar = repository.searchAvatars(state.avatarDescription)
                updateState {
                    it.copy(
                        avatar = generatedAvatar,
                        generatedAvatarDataState = if (generatedAvatar != null) {
                            DataState.Success(generatedAvatar)
                        } else {
                            DataState.Error(Exception("Generated avatar is null"))
                        }
                    )
                }
            } catch (e: Exception) {
                // On a thrown exception the state becomes Error, so a later tap can retry.
                updateState { it.copy(generatedAvatarDataState = DataState.Error(e)) }
                handleError(e)
            }
        }
    }

    fun onTxt2ImgSelected() {
        analytics.trackGeneratedAvatarChosen()
        // Moves on with whatever avatar the last generation stored in state.
        proceedWithSource("txt2img")
    }

    fun onPredefinedAvatarSelected(avatar: String) {
        updateState { it.copy(avatar = avatar, avatarDescription = "") }
        proceedWithSource("default")
    }

    /**
     * With no avatar in state, neither the analytics event nor navigation fires; the source string
     * only labels the analytics event.
     */
    fun proceedWithSource(source: String) {
        state.avatar?.let { avatar ->
            analytics.trackAvatarCreated(source)
            sendSingleEvent(AvatarSelectionSingleEvent.ShowCharacterCreationScreen(avatar))
        }
    }

    fun onCloseClicked() {
        sendSingleEvent(AvatarSelectionSingleEvent.Close)
    }

}
