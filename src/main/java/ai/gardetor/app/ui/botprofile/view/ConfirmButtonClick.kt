/*
 * Click handler that runs two callbacks in a fixed order.
 */
package ai.gardetor.app.ui.botprofile.view

class ConfirmButtonClick(
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        // This runs only after onConfirm returns, so if onConfirm throws, onDismiss is skipped.
        onDismiss()
    }
}
