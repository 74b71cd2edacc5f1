/*
 * Do-nothing String callback, the default for PersonaFactsView's onTextChange.
 */
package ai.gardetor.app.botcreation.ui.view

internal object NoOpTextChange : (String) -> Unit {
    override fun invoke(p1: String) {
        // do nothing
    }
}
