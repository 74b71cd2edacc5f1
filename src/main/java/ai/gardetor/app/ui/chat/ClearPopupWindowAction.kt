/*
 * Forgets the fragment's stored popup reference; it never calls dismiss.
 */
package ai.gardetor.app.ui.chat

internal class ClearPopupWindowAction(
    private val fragment: ChatFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.popupWindow = null
    }
}
