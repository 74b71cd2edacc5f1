/*
 * A string-taking Function1 object whose invoke ignores its argument and does nothing.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen

object AvatarSelectionScreenInternalOnDescriptionChanged: Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
