@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.avatar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Modal bottom sheet hosting avatar selection UI.
 *
 * Behavior:
 * - Back gesture hides the sheet with animation, then calls onDismiss.
 * - A dismiss request hides the sheet with animation, then calls onDismiss.
 * - The Scaffold supplies the top bar and the selection content.
 *
 * Threading:
 * - Coroutines are launched on the compose scope for non-blocking UI transitions.
 */
@Composable
fun AvatarSelectionBottomSheet(
    onDismiss: () -> Unit,
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
    onAvatarSelected: (String) -> Unit = {}
) {
    // Skipping the partial state means hide() goes straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val scope = rememberCoroutineScope()

    // Enabled only while the sheet is visible, so a back press after hiding falls through to the
    // next handler.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch {
            // hide() suspends until the slide-out animation ends, so onDismiss runs only after the
            // sheet is off screen.
            sheetState.hide()
            onDismiss()
        }
    }

    val sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // Same hide-then-dismiss order as the back handler, so both paths close the sheet
                // the same way.
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        shape = sheetShape
    ) {
        // The inner padding from the top bar is passed into the content so items start below it.
        Scaffold(
            topBar = { AvatarSelectionBottomSheetHeader(scope, sheetState, onDismiss) }
        ) { innerPadding ->
            AvatarSelectionBottomSheetBody(
                onPrimary,
                onSecondary,
                onAvatarSelected
            ).renderContent(innerPadding)
        }
    }
}
