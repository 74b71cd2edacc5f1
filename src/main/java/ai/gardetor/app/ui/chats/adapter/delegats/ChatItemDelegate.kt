/*
 * Builds the list adapter delegate that shows a chat entry as a swipeable MotionLayout row with a
 * title, the last message and an avatar. Listeners are attached once when the view holder is
 * created and read the current item only when an event fires. Each bind resets the row's motion
 * state and picks the swipe transition from the chat type. Any failure during binding is logged
 * instead of thrown.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemChatBinding
import ai.gardetor.app.domain.models.chat.ChatType
import ai.gardetor.app.ui.chats.custom.InterceptScrollingRecyclerView
import ai.gardetor.app.ui.chats.custom.setClickAndSwipeListener
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.chats.utils.ChatsTransitionListener
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.dpToPxFloat
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun chatItemDelegate(
    onClick: (ChatsListItem) -> Unit,
    onEditClick: (ChatsListItem) -> Unit,
    onDeleteClick: (ChatsListItem) -> Unit
) = adapterDelegateViewBinding<ChatsListItem.ChatItem, ChatsListItem, ItemChatBinding>(
    viewBinding = { layoutInflater, root ->
        ItemChatBinding.inflate(layoutInflater, root, false) },
) {
    binding.root.setTransitionListener(ChatsTransitionListener())
    // These callbacks are registered once per view holder, but they read item when they fire, so
    // they act on whatever item the holder was last bound to.
    binding.root.setClickAndSwipeListener(
        onClick = { onClick(item) },
        // Stops the list from scrolling while the item is being swiped
        onSwipe = {
            binding.root.run {
                // The freeze flag is set only when the row's direct parent is an
                // InterceptScrollingRecyclerView; in any other parent the swipe state is ignored.
                if (parent is InterceptScrollingRecyclerView) {
                    (parent as InterceptScrollingRecyclerView).swipeFrozen = it
                }
            }
        })
    binding.editImageButton.setOnClickListener { onEditClick(item) }
    binding.deleteImageButton.setOnClickListener { onDeleteClick(item) }

    bind {
        try {
            // A recycled row may still be swiped open, so every bind snaps it back to the start
            // state before the new data is shown.
            binding.root.jumpToState(R.id.chatItemMotionStart)
            binding.root.setInteractionEnabled(true)
            // DEFAULT and MULTI use the multi transition and CUSTOM uses the single one, and the
            // other transition is disabled first so only one swipe gesture stays active.
            when (item.chat.type) {
                ChatType.DEFAULT -> {
                    binding.root.getTransition(R.id.chatSingleItemTransition).isEnabled = false
                    binding.root.setTransition(R.id.chatMultiItemTransition)
                    binding.root.getTransition(R.id.chatMultiItemTransition).isEnabled = true
                }
                ChatType.CUSTOM -> {
                    binding.root.getTransition(R.id.chatMultiItemTransition).isEnabled = false
                    binding.root.setTransition(R.id.chatSingleItemTransition)
                    binding.root.getTransition(R.id.chatSingleItemTransition).isEnabled = true
                }
                ChatType.MULTI -> {
                    binding.root.getTransition(R.id.chatSingleItemTransition).isEnabled = false
                    binding.root.setTransition(R.id.chatMultiItemTransition)
                    binding.root.getTransition(R.id.chatMultiItemTransition).isEnabled = true
                }
            }
            binding.avatarOwnerMarkImageView.visibility = if (item.chat.type == ChatType.CUSTOM) View.VISIBLE else View.GONE
            binding.titleTextView.text = item.name
            binding.lastMessageTextView.text = item.chat.lastMessageText
            binding.lastMessageTextView.isVisible = !item.chat.lastMessageText.isNullOrBlank()
            // Only the first bot's avatar is used, and a blank URL becomes null. An empty bot list
            // throws here, and the row stays only partly bound.
            val avatarUri = item.bots[0].avatarUrl.takeIf { it.isNullOrBlank() == false }

            // The theme's colorPrimaryVariant is resolved to a color int, which is then used to
            // tint the placeholder.
            val colorPrimary = TypedValue().also { typedValue ->
                context.theme.resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true)
            }.data
            val placeholder = AppCompatResources.getDrawable(context, R.drawable.ic_avatar_placeholder_big)
                .let { DrawableCompat.wrap(it!!) }
                .apply { DrawableCompat.setTint(this, colorPrimary) }

            binding.avatar.load(avatarUri) {
                transformations(RoundedCornersTransformation(16.dpToPxFloat()))
                diskCachePolicy(CachePolicy.ENABLED)
                networkCachePolicy(CachePolicy.ENABLED)
                placeholder(placeholder)
            }
        } catch (e: Throwable) {
            // The catch takes any Throwable, so errors as well as exceptions are logged here.
            AppLogger.logException(e)
        }
    }
}
