/*
 * Models the creation screen as initial, loading with an avatar preview, success with a video, or
 * error.
 */
package ai.gardetor.app.ui.createbot

import android.net.Uri

sealed class CreateBotViewState {
    object Init : CreateBotViewState()

    data class Loading(val avatarPreview: Uri) : CreateBotViewState()

    data class Success(val video: Uri) : CreateBotViewState()

    data class Error(val createBotError: CreateBotError, val throwable: Throwable) :
        CreateBotViewState()
}
