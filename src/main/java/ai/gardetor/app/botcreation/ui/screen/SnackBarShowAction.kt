package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine action that shows the given message in the snackbar
 */
class SnackBarShowAction(private val state: SnackbarHostState, private val label: String) {
    /**
     * showSnackbar suspends until the snackbar is dismissed or its action is taken, so this call
     * does not return right away.
     */
    suspend operator fun CoroutineScope.invoke() {
        state.showSnackbar(label)
    }
}
