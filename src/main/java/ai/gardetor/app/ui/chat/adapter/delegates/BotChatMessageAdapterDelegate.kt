/*
 * Renders a bot message row: each bind uses the avatar store to decide whether to show a sender
 * avatar, fills the message text and edited marker, and wires a tap on the text to the callback
 * with the row's root view and message.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemBotMessageBinding
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.ui.chat.adapter.MessagesAdapter
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.utils.AppLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import coil.dispose
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun botChatMessageAdapterDelegate(
    avatarStore: MessagesAdapter.AvatarStore,
    onMessageClicked: (view: View, message: BotChatMessage) -> Unit
) = adapterDelegateViewBinding<ChatItem.BotMessage, ChatItem, ItemBotMessageBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup -> ItemBotMessageBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        try {
            // The avatar appears only when the store reports multiple avatars; a null senderId is
            // looked up as an empty string.
            val hasMultipleAvatars = avatarStore.hasMultipleAvatars()
            if (hasMultipleAvatars) {
                binding.avatarCard.isVisible = true
                val avatarUrl = avatarStore.getAvatarUrl(item.botChatMessage.senderId.orEmpty())
                binding.avatarImageView.load(avatarUrl) {
                    placeholder(R.drawable.ic_avatar_placeholder_big)
                }
            } else {
                binding.avatarCard.isVisible = false
                // Disposing cancels any pending load from an earlier bind, so a reused row that
                // hides its avatar isn't later filled by that request.
                binding.avatarImageView.dispose()
            }

            binding.messageTightTextView.text = item.botChatMessage.message
            binding.editedGroup.isVisible = item.botChatMessage.isEdited
        } catch (e: Throwable) {
            AppLogger.logException(e)
        }

        // Set outside the try, so taps still work even if filling the content threw.
        binding.messageTightTextView.setOnClickListener {
            onMessageClicked(binding.root, item.botChatMessage)
        }
    }
}
