/*
 * A second shared callback object that likewise does nothing when invoked.
 */
package ai.gardetor.app.botcreation.ui.screen

internal object FloatingActionButtonNoOp2 : () -> Unit {
    override fun invoke() {

    }
}
