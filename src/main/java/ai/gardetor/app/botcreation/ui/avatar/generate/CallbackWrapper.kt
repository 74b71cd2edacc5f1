/*
 * Forwards each invocation unchanged to the wrapped no-argument callback.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

internal class CallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
