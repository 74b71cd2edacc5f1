/*
 * Applies the chosen reaction to the bot message, after first closing the fragment's popup and
 * forgetting it.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.Reaction

internal class DownvoteReactionHandler(
    private val fragment: ChatFragment,
    private val message: ChatItem.ReactionMessage,
) : (@JvmSuppressWildcards Reaction) -> Unit {
    override fun invoke(reaction: Reaction) {
        // The listener is detached first so that dismiss() below does not run the popup's existing
        // dismiss listener.
        fragment.popupWindow?.setOnDismissListener(null)
        fragment.popupWindow?.dismiss()
        fragment.popupWindow = null
        with(fragment.viewModelMessages()) {
            addReaction(message.botChatMessage, reaction)
        }
    }
}
