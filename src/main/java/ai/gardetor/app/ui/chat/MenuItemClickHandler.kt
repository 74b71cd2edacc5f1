/*
 * Handles a chosen message menu entry. It closes and forgets the fragment's popup, then passes the
 * entry and its message to the view model.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.ui.chat.model.MessageMenuItem

internal class MenuItemClickHandler(
    private val fragment: ChatFragment,
    private val message: ChatMessage,
) : (@JvmSuppressWildcards MessageMenuItem) -> Unit {
    override fun invoke(menuItem: MessageMenuItem) {
        // The listener is cleared first, so closing the popup here does not run its dismiss
        // listener.
        fragment.popupWindow?.setOnDismissListener(null)
        fragment.popupWindow?.dismiss()
        fragment.popupWindow = null
        with(fragment.viewModelMessages()) {
            onMessageMenuItemSelected(menuItem, message)
        }
    }
}
