/*
 * Builds an adapter delegate that renders ChatItem.DeletedMessage rows. It inflates
 * ItemDeletedMessageBinding and, on each bind, aligns the message bubble to the start or end of
 * its parent and tints a rounded background with a theme color picked from item.state. Both
 * choices are redone on every bind, so a recycled view never keeps the previous item's alignment
 * or tint.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemDeletedMessageBinding
import ai.gardetor.app.ui.chat.model.ChatItem
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun deletedChatMessageAdapterDelegate() =
    adapterDelegateViewBinding<ChatItem.DeletedMessage, ChatItem, ItemDeletedMessageBinding>(
        viewBinding = { layoutInflater, root -> ItemDeletedMessageBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            binding.apply {
                messageLayout.apply {
                    // BOT bubbles sit on the start side and USER bubbles on the end side; a new
                    // State value needs a branch here for the when to compile.
                    val gravity = when (item.state) {
                        ChatItem.DeletedMessage.State.BOT -> Gravity.START
                        ChatItem.DeletedMessage.State.USER -> Gravity.END
                    }
                    val colorAttr = when (item.state) {
                        ChatItem.DeletedMessage.State.BOT -> R.attr.colorSecondaryContainer
                        ChatItem.DeletedMessage.State.USER -> R.attr.colorTertiaryContainer
                    }

                    // The cast requires messageLayout's parent to be a FrameLayout, otherwise it
                    // throws ClassCastException; assigning layoutParams back requests a new
                    // layout.
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        this.gravity = gravity
                    }
                    // Resolve the theme color used to tint the bubble background
                    val typedValue = TypedValue()
                    // With resolveRefs set to true, typedValue.data holds the final color int
                    // rather than a reference to another attribute.
                    context.theme.resolveAttribute(colorAttr, typedValue, true)
                    // getDrawable can return null; the !! below then throws.
                    val background = AppCompatResources.getDrawable(context, ai.gardetor.app.R.drawable.bg_rounded_16)
                    // Wrapping and mutating gives a tintable drawable with its own state, so one
                    // bubble's tint does not leak to others sharing the same resource.
                    val wrapped = DrawableCompat.wrap(background!!).mutate()
                    DrawableCompat.setTint(wrapped, typedValue.data)
                    this.background = wrapped
                }
            }
        }
    }
