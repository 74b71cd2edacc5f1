/*
 * A composable TextButton showing android.R.string.cancel. Its tap only sets the constructor-given
 * showDialog to false and runs nothing else.
 */
package ai.gardetor.app.ui.botprofile.view

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

class ConfirmDialogCancelButton(val showDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = { showDialog.value = false }) {
            Text(text = stringResource(android.R.string.cancel))
        }
    }
}
