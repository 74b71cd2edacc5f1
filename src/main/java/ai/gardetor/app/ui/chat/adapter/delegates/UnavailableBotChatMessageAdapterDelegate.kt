/*
 * Renders an unavailable bot message row as blurred text with an unlock label, plus the sender's
 * avatar when the store reports more than one avatar. The public applyBlur extension forwards to a
 * private helper, which switches the TextView to software rendering and sets a blur mask on its
 * paint. On each bind the delegate loads or clears the avatar, builds padded bullet-spanned text
 * and blurs it with a radius scaled from the text size. Taps on either the text or the label go to
 * one callback.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemUnavailableBotMessageBinding
import ai.gardetor.app.ui.chat.adapter.MessagesAdapter
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.dpToPx
import android.graphics.BlurMaskFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import coil.load
import coil.util.CoilUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun TextView.applyBlur(radius: Float) = applyBlurMask(radius)

private fun TextView.applyBlurMask(radius: Float) {
    // Enable software rendering for blur mask to work
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)

    // Apply blur mask filter
    val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
    paint.maskFilter = filter
}
fun unavailableBotChatMessageAdapterDelegate(
    avatarStore: MessagesAdapter.AvatarStore,
    onUnlockClicked: (isInPairWithPhoto: Boolean) -> Unit,
): AdapterDelegate<List<ChatItem>> {
    return adapterDelegateViewBinding<ChatItem.UnavailableBotMessage, ChatItem, ItemUnavailableBotMessageBinding>(
        { layoutInflater, root ->
            ItemUnavailableBotMessageBinding.inflate(layoutInflater, root, false)
        },
    ) {
        bind {
            try {
                // With a single avatar the card is hidden. With several, each row shows its
                // sender's image, and a null senderId is looked up as an empty string.
                if (avatarStore.hasMultipleAvatars()) {
                    binding.avatarCard.isVisible = true

                    binding.avatarImageView.also {
                        val url = avatarStore.getAvatarUrl(item.botChatMessage.senderId.orEmpty())
                        it.load(url) {
                            placeholder(R.drawable.ic_avatar_placeholder_big)
                        }
                    }
                } else {
                    binding.avatarCard.isVisible = false
                    // Cancels any pending load from an earlier binding of this recycled view, so a
                    // late result cannot land in the hidden image.
                    CoilUtils.dispose(binding.avatarImageView)
                }
                // The text is padded with a space on each side. For example, message "hi" becomes
                // " hi " of length 4, and the span range 0 to message.length+2 = 0 to 4 covers all
                // of it.
                val text = SpannableStringBuilder(" ").apply {
                    append(item.botChatMessage.message)
                    append(" ")

                    setSpan(
                        BulletSpan(dpToPx(3), 0xFFFFFF),
                        0,
                        item.botChatMessage.message.length + 2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                binding.messageTextView.text = text
                // The radius is a third of the text size in pixels, so 42px text gives a 14px
                // blur. The mask stays on the view's paint across rebinds.
                binding.messageTextView.applyBlur(binding.messageTextView.textSize / 3)

                // Both the label and the blurred message call onUnlockClicked with the item's
                // isInPairWithPhoto flag. The listeners are set again on every bind.
                binding.unlockTextView.setOnClickListener {
                    onUnlockClicked(item.isInPairWithPhoto)
                }

                binding.messageTextView.setOnClickListener {
                    onUnlockClicked(item.isInPairWithPhoto)
                }

            } catch (e: Throwable) {
                // Any failure during binding is logged and swallowed. The row keeps whatever was
                // set before the error.
                AppLogger.logException(e)
            }
        }
    }
}
