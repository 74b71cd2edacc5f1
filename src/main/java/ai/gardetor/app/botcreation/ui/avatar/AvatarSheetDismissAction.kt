@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.avatar

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper invoked by the top bar to execute the dismiss sequence:
 * hides the sheet if it is visible, then calls onDismiss.
 */
internal class AvatarSheetDismissAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // If the sheet is already hidden, nothing happens and onDismiss is not called, so a
            // second tap cannot dismiss twice.
            if (sheetState.isVisible) {
                sheetState.hide()
                onDismiss()
            }
        }
    }
}
