/*
 * Renders a text button labelled by cancelButtonText whose click goes through DismissButtonClick
 * and only runs onDismiss, never any confirm callback.
 */
package ai.gardetor.app.ui.botprofile.view

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

class ConfirmAlertDialogDismissButton(private val onDismiss: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onClick = DismissButtonClick(onDismiss),
            content = cancelButtonText
        )
    }
}
