/*
 * Shows a snack bar with the message currently held in the shared state. It shows nothing while
 * that state is null.
 */
package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CharacterCreationSnackBar(
    private val valueState: MutableState<String?>
) {

    @Composable
    operator fun invoke() {
        val error = valueState.value
        if (error != null) SnackBarInternal(error)
    }
}
