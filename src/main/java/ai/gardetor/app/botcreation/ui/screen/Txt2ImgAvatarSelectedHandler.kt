/*
 * Callback for a possibly null avatar URI: it clears the visibility flag, then passes the URI
 * unchanged to onTxt2ImgAvatarSelected.
 */
package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.runtime.MutableState

class Txt2ImgAvatarSelectedHandler(private val visibleState: MutableState<Boolean>, private val viewModel: BotCreationViewModel) : (String?) -> Unit {
    override fun invoke(avatarUri: String?) {
        visibleState.value = false
        viewModel.onTxt2ImgAvatarSelected(avatarUri)
    }
}
