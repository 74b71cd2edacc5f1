/*
 * A composable OK button. On tap it first clears showDialog, then calls onConfirm. Because both
 * are lateinit and read inside onClick, they must be set before the button is pressed.
 */
package ai.gardetor.app.ui.botprofile.view

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

class ConfirmDialogButton8() {
    lateinit var showDialog: MutableState<Boolean>

    lateinit var onConfirm: () -> Unit

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                showDialog.value = false
                onConfirm()
            },
        ) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}
