/*
 * Forwards each generate-button click unchanged to the stored callback.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

internal class GenerateButtonClickWrapper(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
