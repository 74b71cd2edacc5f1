/*
 * Hides whatever the shared Boolean state controls by setting it to false. Repeat calls leave it
 * false.
 */
package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.runtime.MutableState

internal class CharacterCreationDismissAction(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
