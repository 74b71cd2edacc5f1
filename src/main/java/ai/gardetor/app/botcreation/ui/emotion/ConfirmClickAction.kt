/*
 * Handles a click on the Done button: it reports the current selection, if there is one, then
 * hides the sheet in a coroutine and calls onDone once hiding returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfirmClickAction(
    private val selected: MutableState<BotEmotion?>,
    private val scope: CoroutineScope,
    private val onEmotionSelected: (BotEmotion) -> Unit,
    private val state: SheetState,
    private val onDone: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        val value = selected.value
        // With nothing selected the callback is skipped, but the sheet is still hidden and onDone
        // still runs.
        if (value != null) {
            onEmotionSelected(value)
        }
        scope.launch {
            hideSheetThen(state, onDone)
        }
    }
}
