/*
 * Runs the shared close sequence for the emotion sheet, so the slide-out animation finishes before
 * the caller's dismissal callback runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.emotion

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the sheet if it is visible, then calls [onDismiss]. */
internal class DismissAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The suspending hide needs a coroutine, so invoke returns at once.
        scope.launch {
            // If the sheet is already hidden, onDismiss is skipped entirely.
            if (sheetState.isVisible) {
                sheetState.hide()
                onDismiss()
            }
        }
    }
}
