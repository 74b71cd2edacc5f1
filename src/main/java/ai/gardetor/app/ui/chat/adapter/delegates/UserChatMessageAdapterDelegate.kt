/*
 * Renders a user's chat message row in the list adapter: it shows the message text, shows the
 * edited marker only for edited messages, and forwards taps on the text to the caller's callback.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.databinding.ItemUserMessageBinding
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.domain.models.messages.ChatMessage
import android.view.View
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun userChatMessageAdapterDelegate(
    onMessageClicked: (View, ChatMessage) -> Unit,
) = adapterDelegateViewBinding<ChatItem.UserMessage, ChatItem, ItemUserMessageBinding>(
    { layoutInflater, root -> ItemUserMessageBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.messageTightTextView.text = item.userChatMessage.message
        // When false, isVisible hides the edited group as GONE, so it takes no space.
        binding.editedGroup.isVisible = item.userChatMessage.isEdited
        binding.messageTightTextView.setOnClickListener {
            // The callback gets the whole row's root view, not the tapped text view.
            onMessageClicked(
                binding.root,
                item.userChatMessage
            )
        }
    }
}
