/*
 * Avatar callback that first clears the visibility flag, then passes the URI to
 * BotCreationViewModel.onDefaultAvatarSelected.
 */
package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.runtime.MutableState

class DefaultAvatarSelectedHandler(private val visibleState: MutableState<Boolean>, private val viewModel: BotCreationViewModel) : (String) -> Unit {
    override fun invoke(avatarUri: String) {
        visibleState.value = false
        viewModel.onDefaultAvatarSelected(avatarUri)
    }
}
