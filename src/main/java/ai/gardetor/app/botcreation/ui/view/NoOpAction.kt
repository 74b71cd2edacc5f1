/*
 * Do-nothing zero-argument callback, the default for PersonaFactsView's onFocus.
 */
package ai.gardetor.app.botcreation.ui.view

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
