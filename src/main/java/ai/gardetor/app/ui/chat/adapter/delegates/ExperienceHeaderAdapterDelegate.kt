/*
 * Builds an adapter delegate for ChatItem.ExperienceHeader rows that shows a fixed started or
 * ended message, chosen from item.state.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemExperienceHeaderBinding
import ai.gardetor.app.ui.chat.model.ChatItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun experienceHeaderAdapterDelegate() =
    adapterDelegateViewBinding<ChatItem.ExperienceHeader, ChatItem, ItemExperienceHeaderBinding>(
        viewBinding = { layoutInflater, root -> ItemExperienceHeaderBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            // The text is set on every bind, so a recycled header always shows its current item's
            // state.
            binding.textView.setText(
                when (item.state) {
                    ChatItem.ExperienceHeader.State.STARTED -> R.string.chat_experience_started
                    ChatItem.ExperienceHeader.State.ENDED -> R.string.chat_experience_ended
                }
            )
        }
    }
