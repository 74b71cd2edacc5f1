/*
 * Invoking it just sets showDialog to false and has no other effect.
 */
package ai.gardetor.app.ui.botprofile.view

import androidx.compose.runtime.MutableState

class ConfirmDialogDismissRequest(val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
