/*
 * Records a general downvote on the bot message behind the reaction item, then forgets the
 * fragment's popup reference without dismissing it.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.Reaction

internal class DownvoteGeneralAction(
    private val fragment: ChatFragment,
    private val message: ChatItem.ReactionMessage,
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModelMessages()) {
            addReaction(message.botChatMessage, Reaction.DOWNVOTE_GENERAL)
        }
        fragment.popupWindow = null
    }
}
