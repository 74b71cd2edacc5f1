/*
 * Text-change listener that discards every string passed to it.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

internal object AvatarTextChangeNoOp : (String) -> Unit {
    override fun invoke(text: String) {}
}
