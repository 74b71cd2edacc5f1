/*
 * Renders the given string as Material 3 Text, styled with ExtendedTheme's dialogText.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.dialogText

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ConfirmAlertDialogText(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = ExtendedTheme.typography.dialogText
        )
    }
}
