/*
 * A shared callback object whose invoke does nothing, for slots that require a click handler.
 */
package ai.gardetor.app.botcreation.ui.screen

internal object FloatingActionButtonNoOp1 : () -> Unit {
    override fun invoke() {

    }
}
