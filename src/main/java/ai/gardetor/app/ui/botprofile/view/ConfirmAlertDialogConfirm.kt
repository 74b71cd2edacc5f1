/*
 * Function object whose every invocation simply runs the wrapped onConfirm callback.
 */
package ai.gardetor.app.ui.botprofile.view

class ConfirmAlertDialogConfirm(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
