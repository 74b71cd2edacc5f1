/*
 * Does nothing and is the default onGalleryClick when callers pass none.
 */
package ai.gardetor.app.botcreation.ui.avatar

object AvatarSelectionViewGalleryClickNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
