/*
 * No-argument function object that forwards each call to onDismiss.
 */
package ai.gardetor.app.ui.botprofile.view

class DismissButtonClick(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
