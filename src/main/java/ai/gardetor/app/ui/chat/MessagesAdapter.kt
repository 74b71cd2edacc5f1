/*
 * Renders the chat list with four view-binding delegates, one for each Message subtype: user text,
 * bot reply, typing indicator and smart replies. The delegation adapter picks the delegate by the
 * item's runtime type. The owner supplies avatars through setAvatarsUri, sets recyclerView so the
 * smart-reply chips can size themselves to its width, and registers an EventsListener that
 * receives reveal, vote and smart-reply taps. Bot binds read the shared avatar map and the default
 * URI. Vote taps run animateReaction, which scales the pressed card through createScaleAnimator,
 * fades out the other card and notifies the listener.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemBotMessageBinding
import ai.gardetor.app.databinding.ItemBotTypingBinding
import ai.gardetor.app.databinding.ItemSmartRepliesMessageBinding
import ai.gardetor.app.databinding.ItemUserMessageBinding
import ai.gardetor.app.domain.models.messages.BotMessageViewState
import ai.gardetor.app.domain.models.messages.BotTypingViewState
import ai.gardetor.app.domain.models.messages.Message
import ai.gardetor.app.domain.models.messages.SmartRepliesViewState
import ai.gardetor.app.domain.models.messages.UserMessageViewState
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.ScreenUtils
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class MessagesAdapter : ListDelegationAdapter<List<Message>>() {
    /**
     * Receives every tap the delegates forward; while it is null, taps still animate but nothing
     * is reported.
     */
    var eventsListener: EventsListener? = null
    /**
     * Fallback avatar for senders missing from avatarsUri; it stays null until setAvatarsUri
     * receives a non-empty map.
     */
    private var defaultAvatarUri: Uri? = null
    /**
     * Maps a bot message's senderId to its avatar; it is read on each bot bind, so changing it
     * only affects rows bound afterwards.
     */
    private var avatarsUri: Map<String, Uri> = mapOf()

    /**
     * Must be set by the owner; the smart-replies bind reads its width and skips the max-width
     * step while it is null.
     */
    var recyclerView: RecyclerView? = null

    init {
        // add user message delegate
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<UserMessageViewState, Message, ItemUserMessageBinding>(
                { layoutInflater, root -> ItemUserMessageBinding.inflate(layoutInflater, root, false) },
            ) {
                // Plain text only; nothing else in this row depends on per-item state.
                bind {
                    binding.message.text = item.message
                }
            }
        )

        // add bot message delegate
        delegatesManager.addDelegate(adapterDelegateViewBinding<BotMessageViewState, Message, ItemBotMessageBinding>(
            { layoutInflater, root -> ItemBotMessageBinding.inflate(layoutInflater, root, false) },
        ) {
            // Every property touched here is set on both branches or reset below, because recycled
            // holders keep the blur, listeners, scale and alpha left by the previous item.
            bind {
                try {
                    binding.message.text = item.message

                    // load avatar

                    val avatarUri =
                        if (avatarsUri.contains(item.senderId)) avatarsUri[item.senderId] else defaultAvatarUri
                    // A sender with no mapped URI falls back to the default, which may be null, so
                    // load receives a null model.
                    binding.avatar.load(avatarUri)

                    // if message is available
                    if (item.isAvailable) {
                        // make sure it is not blurred
                        binding.message.paint.maskFilter = null
                        // Removes the reveal listener that a hidden message may have installed on
                        // this recycled view.
                        binding.message.setOnClickListener(null)
                        // don't show reveal
                        binding.reveal.visibility = View.GONE

                        // if there was no vote given
                        if (item.reaction == null) {
                            // if it's the last message
                            if (item.isLastMessage) {
                                // make it clickable
                                binding.upvoteCardView.setCardBackgroundColor(
                                    getColor(R.color.colorPrimary)
                                )
                                // Restores the enabled icons, because animateReaction may have
                                // swapped in the disabled drawable on this holder earlier.
                                binding.icUpvote.setImageResource(R.drawable.ic_upvote)
                                binding.icDownvote.setImageResource(R.drawable.ic_downvote)
                                binding.upvoteCardView.visibility = View.VISIBLE
                                binding.downvoteCardView.visibility = View.VISIBLE
                            } else {
                                // hide buttons
                                binding.upvoteCardView.visibility = View.GONE
                                // Only the last unvoted message offers voting; earlier unvoted
                                // messages show neither button.
                                binding.downvoteCardView.visibility = View.GONE
                            }
                        } else {
                            // vote is given, hide downvote
                            binding.upvoteCardView.visibility = View.VISIBLE
                            binding.downvoteCardView.visibility = View.GONE
                            // With a reaction present, the upvote card is reused as a transparent
                            // badge showing the chosen reaction, and its click handler below does
                            // nothing because reaction is non-null.
                            binding.upvoteCardView.setCardBackgroundColor(Color.TRANSPARENT)

                            // show the given reaction
                            binding.icUpvote.setImageResource(reactionIconRes(item.reaction!!))
                        }
                    } else {
                        // make text blurred
                        binding.message.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        // The radius scales with the text. For example, a 42 px text size gives a
                        // 14 px blur radius.
                        val radius: Float = binding.message.textSize / 3
                        // BlurMaskFilter is not drawn under hardware acceleration, which is why
                        // the view is switched to a software layer first.
                        val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
                        binding.message.paint.maskFilter = filter

                        binding.reveal.visibility = View.VISIBLE

                        // hide buttons
                        binding.upvoteCardView.visibility = View.GONE
                        binding.downvoteCardView.visibility = View.GONE

                        // Both the reveal control and the blurred text report the same event, so
                        // either tap asks the owner to unlock the message.
                        binding.reveal.setOnClickListener {
                            eventsListener?.onHiddenMessageClicked()
                        }

                        binding.message.setOnClickListener {
                            eventsListener?.onHiddenMessageClicked()
                        }
                    }

                    // reset visual state
                    binding.upvoteCardView.scaleX = 1f
                    // animateReaction leaves the pressed card scaled and the other card at alpha
                    // 0. Without these resets a recycled row would appear half-animated or with an
                    // invisible button.
                    binding.downvoteCardView.scaleX = 1f
                    binding.upvoteCardView.scaleY = 1f
                    binding.downvoteCardView.scaleY = 1f
                    binding.upvoteCardView.alpha = 1f
                    binding.downvoteCardView.alpha = 1f

                    // Setting a click listener also makes the view clickable again, undoing the
                    // isClickable = false set by a previous animateReaction on this holder.
                    binding.upvoteCardView.setOnClickListener {
                        // if no vote given
                        if (item.reaction == null) {
                            // if vote button is showing
                            if (binding.upvoteCardView.visibility == View.VISIBLE) {
                                // show selected upvote
                                animateReaction(
                                    binding.icUpvote,
                                    R.drawable.ic_upvote_disabled,
                                    binding.upvoteCardView,
                                    binding.downvoteCardView
                                ) {
                                    // Runs synchronously right after the animators start, so the
                                    // listener is called while the scale animation is still
                                    // playing.
                                    eventsListener?.onVoteClicked(
                                        binding.upvoteCardView,
                                        item.message,
                                        item.senderId,
                                        item.id,
                                        true
                                    )
                                }
                            }
                        }
                    }

                    binding.downvoteCardView.setOnClickListener {
                        // if no vote given
                        if (item.reaction == null) {
                            // if vote button is showing
                            if (binding.downvoteCardView.visibility == View.VISIBLE) {
                                // show selected downvote
                                animateReaction(
                                    binding.icDownvote,
                                    R.drawable.ic_downvote_disabled,
                                    binding.downvoteCardView,
                                    binding.upvoteCardView
                                ) {
                                    // Same flow as upvote, with isUpvote false and the downvote
                                    // card passed as the anchor view.
                                    eventsListener?.onVoteClicked(
                                        binding.downvoteCardView,
                                        item.message,
                                        item.senderId,
                                        item.id,
                                        false
                                    )
                                }
                            }
                        }
                    }
                } catch (t: Throwable) {
                    // A failure midway leaves the row partly bound; it is logged rather than
                    // crashing the list.
                    AppLogger.logError(t)
                }
            }
        })

        // add typing message delegate
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<BotTypingViewState, Message, ItemBotTypingBinding>(
                { layoutInflater, root -> ItemBotTypingBinding.inflate(layoutInflater, root, false) },
            ) {
                // One animator and one color list are created per view holder and reused across
                // binds of that holder.
                val animator = ValueAnimator()
                val colors = mutableListOf(
                    ContextCompat.getColor(binding.root.context, R.color.circleLightGray),
                    ContextCompat.getColor(binding.root.context, R.color.circleGray),
                    ContextCompat.getColor(binding.root.context, R.color.circleDarkGray),
                )

                bind {

                    try {
                        // cycle the dot colors by setting their background tint on every step

                        animator.cancel()
                        // Values run over 0..3 within each 1200 ms cycle. The value 3 falls into
                        // the else branch with 2, so the rotation has three visible states.
                        animator.setIntValues(0, 3)
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.duration = 1200
                        animator.addUpdateListener { animation ->
                            val value = animation.animatedValue as Int
                            // Each step shifts the three colors one dot to the right. At 0 the
                            // dots are light, mid, dark; at 1 they are dark, light, mid; otherwise
                            // they are mid, dark, light.
                            when (value) {
                                0 -> {
                                    binding.dot1.backgroundTintList =
                                        ColorStateList.valueOf(colors[0])
                                    binding.dot2.backgroundTintList =
                                        ColorStateList.valueOf(colors[1])
                                    binding.dot3.backgroundTintList =
                                        ColorStateList.valueOf(colors[2])
                                }

                                1 -> {
                                    binding.dot1.backgroundTintList =
                                        ColorStateList.valueOf(colors[2])
                                    binding.dot2.backgroundTintList =
                                        ColorStateList.valueOf(colors[0])
                                    binding.dot3.backgroundTintList =
                                        ColorStateList.valueOf(colors[1])
                                }

                                else -> {
                                    binding.dot1.backgroundTintList =
                                        ColorStateList.valueOf(colors[1])
                                    binding.dot2.backgroundTintList =
                                        ColorStateList.valueOf(colors[2])
                                    binding.dot3.backgroundTintList =
                                        ColorStateList.valueOf(colors[0])
                                }
                            }

                        }
                        // Repeats indefinitely; the cancel() above stops the previous run before a
                        // rebind restarts it.
                        animator.start()
                    } catch (t: Throwable) {
                        AppLogger.logError(t)
                    }
                }
            }
        )

        // add smart replies delegate
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<SmartRepliesViewState, Message, ItemSmartRepliesMessageBinding>(
                { layoutInflater, root ->
                    ItemSmartRepliesMessageBinding.inflate(
                        layoutInflater,
                        root,
                        false
                    )
                },
            ) {
                bind {
                    try {
                        // An empty replies list throws here, and the catch logs it, leaving the
                        // row with its previous text.
                        binding.firstReply.text = item.replies[0]
                        if (item.replies.size > 1) {
                            // A second chip is shown only when at least two replies exist; extra
                            // replies beyond the second are not displayed.
                            binding.secondReply.text = item.replies[1]
                            binding.secondReply.visibility = View.VISIBLE
                        } else {
                            binding.secondReply.text = ""
                            // The text is cleared as well as hidden, so a recycled holder never
                            // shows a stale second reply.
                            binding.secondReply.visibility = View.GONE
                        }

                        binding.firstReply.setOnClickListener {
                            // Indexes match the position in item.replies, so the owner resolves
                            // the text from its own copy of the list.
                            eventsListener?.onSmartReplyClicked(0)
                        }

                        binding.secondReply.setOnClickListener {
                            eventsListener?.onSmartReplyClicked(1)
                        }

                        // set max width
                        val width = recyclerView?.width ?: return@bind

                        // Subtracts 30 dp of padding from the list width before splitting it
                        // between two chips.
                        val padding = ScreenUtils.dpToPx(15f * 2, context)
                        // Example: a 1080 px wide list at density 3 has 90 px of padding, giving
                        // (1080 − 90) / 2 = 495 px per chip.
                        val avgWidth = ((width - padding) / 2).toInt()
                        binding.firstReply.maxWidth = avgWidth
                        binding.secondReply.maxWidth = avgWidth
                    } catch (t: Throwable) {
                        AppLogger.logError(t)
                    }
                }
            }
        )
    }

    /**
     * Replaces the whole map, and rows that are already bound keep their old avatars until they
     * are rebound.
     */
    fun setAvatarsUri(avatarsUri: Map<String, Uri>) {
        this.avatarsUri = avatarsUri
        // the first avatar is the default one
        avatarsUri.forEach {
            // Takes the first entry in the map's iteration order, and the return exits
            // setAvatarsUri itself because forEach is inline. An empty map leaves the previous
            // default unchanged.
            defaultAvatarUri = it.value
            return
        }
    }

    /**
     * Disables both cards and fades out hideItemView. It shrinks itemView to 0.8, swaps the icon
     * when the shrink ends, then scales back to 1, and calls the completion callback right after
     * starting, not after the animation finishes.
     */
    private fun animateReaction(
        view: ImageView,
        iconRes: Int,
        itemView: View,
        hideItemView: View,
        onReactionAnimationCompleted: () -> Unit
    ) {
        try {
            // disable clicks
            itemView.isClickable = false
            // Clicking stays off until the next bind sets listeners again, which blocks a second
            // vote during the animation.
            hideItemView.isClickable = false

            // hide other option
            ObjectAnimator.ofFloat(hideItemView, "alpha", 1f, 0f).start()

            // animate
            createScaleAnimator(1f, 0.8f, itemView).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator?) {
                    }

                    // The icon changes only once the shrink has finished, so the swap happens at
                    // the smallest scale.
                    override fun onAnimationEnd(p0: Animator?) {
                        // then change icon
                        view.setImageResource(iconRes)

                        // and animate wobble
                        createScaleAnimator(0.8f, 1f, itemView).start()
                    }

                    override fun onAnimationCancel(p0: Animator?) {
                    }

                    override fun onAnimationRepeat(p0: Animator?) {
                    }
                }); start()
            }

            // call action handler
            onReactionAnimationCompleted()
        } catch (t: Throwable) {
            AppLogger.logError(t)
        }
    }

    /**
     * Animates scaleX and scaleY together over the same range with the animator's default
     * duration, and the caller must call start().
     */
    private fun createScaleAnimator(from: Float, to: Float, view: View): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", from, to),
            PropertyValuesHolder.ofFloat("scaleY", from, to)
        )
    }

    /**
     * Implemented by the screen that owns the adapter; every callback runs on the UI thread from a
     * click handler.
     */
    interface EventsListener {
        fun onHiddenMessageClicked()
        /**
         * view is the card that was pressed, senderId may be null, and isUpvote is true for the
         * upvote card and false for the downvote card.
         */
        fun onVoteClicked(
            view: View,
            message: String,
            senderId: String?,
            id: String,
            isUpvote: Boolean
        )

        /**
         * index is 0 for the first chip and 1 for the second.
         */
        fun onSmartReplyClicked(index: Int)
    }
}
