/*
 * Immutable avatar-editing screen state; by default the avatar is empty, the default position is
 * -1 and the save button is disabled.
 */
package ai.gardetor.app.botcreation.ui.edit.avatar.model

import ai.gardetor.app.botcreation.ui.model.AvatarState

data class EditAvatarViewState(
    val avatarState: AvatarState = AvatarState.Empty,
    val defaultAvatarPosition: Int = -1,
    val saveButtonEnable: Boolean = false,
)
