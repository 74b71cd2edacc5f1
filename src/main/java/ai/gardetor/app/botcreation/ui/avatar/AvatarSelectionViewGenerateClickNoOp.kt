/*
 * Does nothing and is the default onGenerateClick when callers pass none.
 */
package ai.gardetor.app.botcreation.ui.avatar

object AvatarSelectionViewGenerateClickNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
