/*
 * No-argument callback that sets the given visibility flag to false and nothing else.
 */
package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.runtime.MutableState

class HideVisibleStateOnClose(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
