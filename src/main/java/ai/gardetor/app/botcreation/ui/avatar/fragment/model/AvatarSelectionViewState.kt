/*
 * Avatar selection screen state: a nullable avatar, a description that starts empty, and the
 * generated avatar's DataState, which starts at Initial.
 */
package ai.gardetor.app.botcreation.ui.avatar.fragment.model

import ai.gardetor.app.botcreation.ui.DataState

import androidx.compose.runtime.Immutable

@Immutable
data class AvatarSelectionViewState(
    val avatar: String? = null,
    val avatarDescription: String = "",
    val generatedAvatarDataState: DataState<String> = DataState.Initial<String>()
)
