/*
 * Renders a text button with okButtonText as content, whose click goes through ConfirmButtonClick,
 * so onConfirm runs first and onDismiss second.
 */
package ai.gardetor.app.ui.botprofile.view

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

class ConfirmAlertDialogConfirmButton(
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onClick = ConfirmButtonClick(onConfirm, onDismiss),
            content = okButtonText
        )
    }
}
