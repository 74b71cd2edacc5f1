/*
 * One-shot events from avatar editing that report an error with its cause, return the chosen
 * avatar URLs, start camera or gallery picking, or go back.
 */
package ai.gardetor.app.botcreation.ui.edit.avatar.model

import ai.gardetor.app.botcreation.ui.model.BotCreationError

sealed class EditAvatarSingleEvent {
    data class ShowError(val botCreationError: BotCreationError, val throwable: Throwable) : EditAvatarSingleEvent()
    /**
     * Either URL may be null.
     */
    data class ReturnUrl(val avatarUrl: String?, val avatarImageUrl: String?) : EditAvatarSingleEvent()
    data object TakePicture : EditAvatarSingleEvent()
    data object ChoosePicture : EditAvatarSingleEvent()
    data object Back : EditAvatarSingleEvent()
}
