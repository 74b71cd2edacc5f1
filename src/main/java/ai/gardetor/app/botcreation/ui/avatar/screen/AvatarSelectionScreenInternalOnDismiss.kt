/*
 * A Function0 object whose invoke does nothing, usable as an empty dismiss callback.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen

object AvatarSelectionScreenInternalOnDismiss: Function0<Unit> {
    override fun invoke() {
    }
}
