/*
 * Lets the user pick a bot avatar and uploads it. The avatar can come from the camera, the gallery
 * or a default list, and the chosen URLs are handed back when editing is done. Saved-state
 * arguments seed the initial preview. Each selection then goes through a repository chain: local
 * file, then upload, then saving an idle video. That chain moves the view state through Loading to
 * Uploaded, Preview or Empty. The two URL fields are shared between the upload step and
 * onDoneClicked, which returns whatever they last held.
 */
package ai.gardetor.app.botcreation.ui.edit.avatar

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.domain.CreationBotRepository
import ai.gardetor.app.botcreation.ui.avatar.AvatarType
import ai.gardetor.app.botcreation.ui.edit.avatar.model.EditAvatarSingleEvent
import ai.gardetor.app.botcreation.ui.edit.avatar.model.EditAvatarViewState
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.botcreation.ui.model.BotCreationError

import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class EditAvatarViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CreationBotRepository
) : BaseViewModel<EditAvatarViewState, EditAvatarSingleEvent>(initialState = EditAvatarViewState()) {

    /**
     * Both URLs start from the navigation arguments. They are overwritten by each successful
     * upload and are what onDoneClicked reports, so they can still be null if nothing was ever
     * loaded.
     */
    private var avatarImageUrl: String? = savedStateHandle["avatarImageUrlArg"]
    private var avatarUrl: String? = savedStateHandle["avatarUrlArg"]
    private var avatarType: AvatarType? = null

    init {
        // A failure while building the initial state goes to handleError instead of escaping the
        // constructor.
        runCatching { initViewModel(avatarImageUrl, avatarUrl) }.onFailure { handleError(it) }
    }

    private fun initViewModel(avatarImageUrl: String?, avatarUrl: String?) {
        // Without an image URL the state stays at its default. With one, a preview is shown and
        // the default-avatar position is cleared to -1.
        if (!avatarImageUrl.isNullOrEmpty()) {
            updateState {
                it.copy(
                    avatarState = AvatarState.Preview(avatarImageUrl.orEmpty()),
                    defaultAvatarPosition = -1
                )
            }
            // When both URLs are present, this second update replaces the Preview with Uploaded,
            // which pairs the parsed avatar URL with the image URL.
            if (!avatarUrl.isNullOrEmpty()) {
                updateState { it.copy(avatarState = AvatarState.Uploaded(Uri.parse(avatarUrl), avatarImageUrl.orEmpty())) }
            }
        }
    }

    fun onAvatarUriSelected(fileUri: Uri) {
        // Camera and gallery picks use position -1, so no default-avatar slot is marked.
        onAvatarSelected(fileUri, -1)
    }

    fun onAvatarSelected(avatarUri: Uri, position: Int) {
        // The repository chain runs on the IO dispatcher. Any exception from any step lands in the
        // single onFailure below.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val file = repository.uploadAvatar(avatarUri)
                // Loading disables save, and the three click handlers ignore input while this
                // state is set.
                updateState {
                    it.copy(
                        avatarState = AvatarState.Loading(Uri.fromFile(file).toString()),
                        defaultAvatarPosition = position,
                        saveButtonEnable = false
                    )
                }
                val fileDto = repository.uploadAvatarFile(file)
                // The fields are set before the idle video is saved. A later no-face result or a
                // failure therefore still leaves the new URLs for onDoneClicked.
                avatarUrl = fileDto.url
                avatarImageUrl = fileDto.imageUrl
                // A single UUID names both outputs so they pair up, for example "k.mp4" and
                // "k.png".
                val uniqueKey = UUID.randomUUID().toString()
                val files = repository.saveIdleVideo(
                    fileDto,
                    "$uniqueKey.mp4",
                    "$uniqueKey.png"
                )
                val localFile = files.first
                val localFileUri = files.second
                // A null URI in the returned pair is treated as no face found. The error is
                // reported, then the local file falls back to a plain preview with save enabled.
                if (localFileUri == null) {
                    emitSingleEvent(
                        EditAvatarSingleEvent.ShowError(
                            BotCreationError.NO_FACE,
                            throwable = Error("No face detected")
                        )
                    )
                }
                if (localFileUri == null) {
                    updateState {
                        it.copy(
                            avatarState = AvatarState.Preview(Uri.fromFile(file).toString()),
                            saveButtonEnable = true
                        )
                    }
                } else {
                    updateState {
                        it.copy(
                            avatarState = AvatarState.Uploaded(localFileUri, Uri.fromFile(file).toString()),
                            saveButtonEnable = true
                        )
                    }
                }
            }.onFailure {
                // On any failure the avatar is cleared and save is disabled before the error is
                // reported.
                updateState {
                    it.copy(
                        avatarState = AvatarState.Empty,
                        defaultAvatarPosition = -1,
                        saveButtonEnable = false
                    )
                }
                handleError(it)
            }
        }
    }

    fun onBackClicked() {
        sendSingleEvent(EditAvatarSingleEvent.Back)
    }

    fun onTakePictureClicked() {
        // Selections are ignored while an upload is still in flight.
        if (state.avatarState is AvatarState.Loading) {
            return
        }
        avatarType = AvatarType.Camera
        sendSingleEvent(EditAvatarSingleEvent.TakePicture)
    }

    fun onDefaultAvatarSelected(avatarUri: Uri, position: Int) {
        if (state.avatarState is AvatarState.Loading) {
            return
        }
        avatarType = AvatarType.Default
        onAvatarSelected(avatarUri, position)
    }

    fun onChoosePictureClicked() {
        if (state.avatarState is AvatarState.Loading) {
            return
        }
        avatarType = AvatarType.Gallery
        sendSingleEvent(EditAvatarSingleEvent.ChoosePicture)
    }

    fun onDoneClicked() {
        sendSingleEvent(
            EditAvatarSingleEvent.ReturnUrl(
                avatarUrl,
                avatarImageUrl
            )
        )
    }
}
