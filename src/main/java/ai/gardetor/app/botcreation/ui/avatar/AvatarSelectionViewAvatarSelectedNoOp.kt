/*
 * Ignores the chosen avatar URI and serves as the default selection callback.
 */
package ai.gardetor.app.botcreation.ui.avatar

object AvatarSelectionViewAvatarSelectedNoOp : Function1<String, Unit> {
    override fun invoke(avatarUri: String) {
    }
}
