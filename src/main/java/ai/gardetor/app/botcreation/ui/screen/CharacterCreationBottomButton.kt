/*
 * Renders the full-width bottom action button of the creation screen. Its label, enabled flag and
 * action come from the view state's bottom button state, and taps go to the view model. One action
 * value picks both the label and the view-model call. Both when expressions are exhaustive over
 * BottomButtonState.Action, so a new action needs a branch in each.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.primary
import ai.gardetor.app.botcreation.ui.model.BottomButtonState
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

internal class CharacterCreationBottomButton(
    private val viewState: BotCreationViewState,
    private val viewModel: BotCreationViewModel,
) {

    @Composable
    operator fun invoke() {
        val state = viewState.bottomButtonState
        // These composition locals are read here, during composition, because the onClick lambda
        // runs outside composition and cannot read them itself.
        val localFocusManager = LocalFocusManager.current
        val localKeyboardController = LocalSoftwareKeyboardController.current
        val textResId = when (state.action) {
            BottomButtonState.Action.CONTINUE -> R.string.btn_label_continue
            BottomButtonState.Action.CREATE -> R.string.character_creation_create_button_title
        }
        Button(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(64.dp),
            onClick = {
                localFocusManager.clearFocus()
                localKeyboardController?.hide()
                when (state.action) {
                    // Focus is cleared and the keyboard hidden before dispatching, so any text
                    // field being edited is released before the view model reacts.
                    BottomButtonState.Action.CONTINUE -> viewModel.onContinueClicked()
                    BottomButtonState.Action.CREATE -> viewModel.onCreateButtonClicked()
                }
            },
            enabled = state.isEnabled,
            shape = RoundedCornerShape(32.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ExtendedTheme.colors.primary,
                disabledContainerColor = ExtendedTheme.colors.primary.copy(alpha = 0.09f),
            )
        ) {
            // The label is rebuilt from the chosen string resource on each recomposition and drawn
            // inside the button's content.
            FloatingActionButtonLabel(textResId).run { invoke() }
        }
    }
}
