/*
 * Swaps one visibility flag for another: it hides the first state, then shows the result state.
 */
package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.runtime.MutableState

class ResetVisibleStateAndShowResult(private val visibleState: MutableState<Boolean>, private val resultVisibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        resultVisibleState.value = true
    }
}
