/*
 * Shows a modal sheet for choosing a BotEmotion and passes the confirmed choice to the caller. The
 * internal composable owns the sheet state, a coroutine scope and the pending selection, and hands
 * them to the header, confirm button and list content. Back presses and outside dismiss requests
 * both hide the sheet before calling onDismiss.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun EmotionSelectionBottomSheet(
    onDismiss: () -> Unit,
    viewModel: BotCreationViewModel,
    emotion: BotEmotion? = null,
) {
    // Only the view model's selection handler is used, as the change callback.
    EmotionSelectionBottomSheetInternal(
        onDismiss = onDismiss,
        onEmotionChanged = viewModel::onEmotionSelected,
        emotion = emotion
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmotionSelectionBottomSheetInternal(
    onDismiss: () -> Unit,
    onEmotionChanged: (BotEmotion) -> Unit,
    emotion: BotEmotion? = null,
) {
    // Skipping the partial state makes the sheet open fully, with no half-height stop.
    val sheetState: SheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val scope = rememberCoroutineScope()
    // The emotion argument only sets the starting value, because remember has no key; later
    // changes to it are ignored.
    val selectedEmotion: MutableState<BotEmotion?> = remember { mutableStateOf(emotion) }
    // This handler is only enabled while the sheet is visible, so a back press on a hidden sheet
    // goes to other handlers.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
            onDismiss()
        }
    }
    // The sheet is hidden inside a coroutine before onDismiss runs, so the close animation
    // completes first.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    ) {
        // The header and confirm button are built on each recomposition, and then the result is
        // invoked to emit their UI.
        Scaffold(
            topBar = {
                EmotionSheetHeader(scope, sheetState, onDismiss)()
            },
            floatingActionButton = {
                ConfirmButtonContent(selectedEmotion, scope, onEmotionChanged, sheetState, onDismiss)()
            },
            floatingActionButtonPosition = FabPosition.Center
        ) { paddingValues ->
            EmotionListContent(selectedEmotion).emitContent(paddingValues)
        }
    }
}

@Preview
@Composable
fun EmotionSelectionBottomSheetInternalPreview() {
    // This preview starts with SADNESS preselected, and its callbacks do nothing.
    EmotionSelectionBottomSheetInternal(
        onDismiss = {},
        onEmotionChanged = {},
        emotion = BotEmotion.SADNESS
    )
}
