/*
 * A Function0 object whose invoke does nothing, usable as an empty close callback.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen

object AvatarSelectionScreenInternalOnClose: Function0<Unit> {
    override fun invoke() {
    }
}
