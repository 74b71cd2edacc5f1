/*
 * Click handler that launches a coroutine in the given scope to hide the sheet if visible and then
 * run onHidden. The call returns immediately. If the scope is cancelled mid-hide, onHidden is not
 * reached.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.avatar.generate

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetDismissLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            hideSheetIfVisibleThen(
                sheetState = sheetState,
                onHidden = onHidden
            )
        }
    }
}
