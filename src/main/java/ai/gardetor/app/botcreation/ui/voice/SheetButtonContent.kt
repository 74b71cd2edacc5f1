/*
 * Shows the confirm button at the bottom of the voice sheet. On a click it passes the voice held
 * in the shared state, if there is one, to the view model. Then, in the caller's coroutine scope,
 * it hides the sheet and only after that calls the dismiss callback. The file-level opt-in covers
 * the SheetState API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.primary
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The selection is read only at click time, so whatever value the holder wrote last is the one
 * passed on.
 */
class SheetButtonContent (
    private val selectedVoice: MutableState<SelectedVoice?>,
    private val scope: CoroutineScope,
    private val model: BotCreationViewModel,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) {
    @Composable
    fun composeButton() {
        val buttonModifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
            .fillMaxWidth()
            .height(64.dp)

        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = ExtendedTheme.colors.primary,
            disabledContainerColor = ExtendedTheme.colors.primary.copy(alpha = 0.09f)
        )
        Button(
            onClick = {
                selectedVoice.value?.let {
                    // With no voice selected, the view model is not called, but the sheet still
                    // hides and dismisses.
                    model.onVoiceSelected(it)
                }
                scope.launch {
                    // hide() suspends until the sheet's hide animation ends, so onDismiss runs
                    // after the sheet is gone. If the scope is cancelled first, hide() throws and
                    // onDismiss is skipped.
                    sheetState.hide()
                    onDismiss()
                }

            },
            shape = RoundedCornerShape(32.dp),
            colors = buttonColors,
            modifier = buttonModifier,
            content = VoiceSelectionDoneLabel
        )
    }
}
