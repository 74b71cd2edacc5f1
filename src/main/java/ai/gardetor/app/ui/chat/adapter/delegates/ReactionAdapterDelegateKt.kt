/*
 * Builds the list delegate that draws the vote, edit and regenerate controls under a bot message
 * and animates a chosen vote. The bind block reads the item's reaction. With none, every control
 * is tinted with the theme accent and wired to the caller's callbacks. With an upvote or downvote,
 * the chosen icon is tinted and animated through animateReaction, and the other controls fade out
 * through hideIcon. scaleAnimator supplies the shrink and grow steps, and failures are logged
 * through AppLogger instead of thrown.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemReactionMessageBinding
import ai.gardetor.app.ui.chat.adapter.MessagesAdapter
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.utils.AppLogger
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Callers supply the avatar store, which only decides the spacer, and one callback per control.
 * Upvote always reports Reaction.UPVOTE_GENERAL with the bot message, while downvote also receives
 * its button view.
 */
fun reactionAdapterDelegate(
    avatarStore: MessagesAdapter.AvatarStore,
    onUpvoteClicked: (BotChatMessage, Reaction) -> Unit,
    onDownvoteClicked: (button: ImageView, item: ChatItem.ReactionMessage) -> Unit,
    onEditClicked: (item: ChatItem.ReactionMessage) -> Unit,
    onRegenerateClicked: (item: ChatItem.ReactionMessage) -> Unit
) : AdapterDelegate<List<ChatItem>> =
    adapterDelegateViewBinding<ChatItem.ReactionMessage, ChatItem, ItemReactionMessageBinding>(
        { layoutInflater, root -> ItemReactionMessageBinding.inflate(layoutInflater, root, false) },
        {
            item, _, _ -> item is ChatItem.ReactionMessage
        }
    ) {
        bind {
            binding.apply {
                try {
                    // The spacer shows only when the avatar store reports more than one avatar;
                    // otherwise it collapses with GONE.
                    spaceView.visibility = if (avatarStore.hasMultipleAvatars())  View.VISIBLE else View.GONE
                    if (item.botChatMessage.reaction == null) {
                        // default state
                        val typedValue = TypedValue()
                        // Resolves the theme's colorAccent with references followed, so
                        // typedValue.data holds the final color int that tints both vote icons.
                        context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
                        val color = typedValue.data
                        // Alpha, visibility and image are reset explicitly because a recycled view
                        // may still carry the faded, GONE or filled state left by a reacted item.
                        upvoteImageView.visibility = View.VISIBLE
                        upvoteImageView.alpha = 1f
                        upvoteImageView.setImageResource(R.drawable.ic_upvote)
                        upvoteImageView.setColorFilter(color)
                        downvoteImageView.visibility = View.VISIBLE
                        downvoteImageView.alpha = 1f
                        downvoteImageView.setImageResource(R.drawable.ic_downvote)
                        downvoteImageView.setColorFilter(color)
                        editImageView.alpha = 1f
                        editImageView.visibility = if (item.editMessageVisible) View.VISIBLE else View.GONE
                        regenerateImageView.alpha = 1f
                        regenerateImageView.visibility = if (item.regenerateMessageVisible) View.VISIBLE else View.GONE
                        // Each listener captures this bind's item, so a tap reports the message
                        // now shown; only the no-reaction state attaches listeners.
                        upvoteImageView.setOnClickListener {
                            onUpvoteClicked(item.botChatMessage, Reaction.UPVOTE_GENERAL)
                        }
                        downvoteImageView.setOnClickListener {
                            onDownvoteClicked(downvoteImageView, item)
                        }
                        editImageView.setOnClickListener {
                            onEditClicked(item)
                        }
                        regenerateImageView.setOnClickListener {
                            onRegenerateClicked(item)
                        }
                    } else {
                        // Upvote kinds share one look and downvote kinds another, while any other
                        // value leaves the views untouched. Every bind of a reacted item replays
                        // the animation, and the filled icon appears only when the shrink step
                        // ends.
                        when (item.botChatMessage.reaction) {
                            Reaction.UPVOTE_GENERAL,
                            Reaction.UPVOTE_INSIGHTFUL,
                            Reaction.UPVOTE_FUNNY -> {
                                upvoteImageView.visibility = View.VISIBLE
                                upvoteImageView.alpha = 1f
                                upvoteImageView.setColorFilter(ContextCompat.getColor(root.context, R.color.green))
                                // Here the animated image and the tapped view are the same upvote
                                // icon, and the downvote icon is the one faded out.
                                animateReaction(upvoteImageView, R.drawable.ic_upvote_filled, upvoteImageView, downvoteImageView)
                                hideIcon(editImageView)
                                hideIcon(regenerateImageView)
                            }
                            Reaction.DOWNVOTE_GENERAL,
                            Reaction.DOWNVOTE_ROLE_MISMATCH,
                            Reaction.DOWNVOTE_TOO_GENERAL,
                            Reaction.DOWNVOTE_OFFENSIVE,
                            Reaction.DOWNVOTE_MEANINGLESS,
                            Reaction.DOWNVOTE_BORING,
                            Reaction.DOWNVOTE_IGNORING_MY_REQUEST,
                            Reaction.DOWNVOTE_WRITE_FEEDBACK -> {
                                downvoteImageView.visibility = View.VISIBLE
                                downvoteImageView.alpha = 1f
                                downvoteImageView.setColorFilter(ContextCompat.getColor(root.context, R.color.systemRed))
                                animateReaction(downvoteImageView, R.drawable.ic_downvote_filled, downvoteImageView, upvoteImageView)
                                hideIcon(editImageView)
                                hideIcon(regenerateImageView)
                            }
                            else -> {}
                        }
                    }
                } catch (t: Throwable) {
                    // Logging instead of rethrowing means a failed bind can leave the row partly
                    // updated rather than stopping the list.
                    AppLogger.logException(t)
                }
            }
        }
    }

// Fades out the other icon, then shrinks the tapped view, swaps its image and scales it back up.
private fun animateReaction(imageView: ImageView, iconRes: Int, tapView: View, secondaryIcon: View) {
    try {
        // Clicks on both icons are turned off first, so more taps cannot send a second reaction
        // while the animation runs.
        tapView.isClickable = false
        secondaryIcon.isClickable = false
        secondaryIcon.animate().alpha(0f).withEndAction {
            // The delayed transition on the parent animates the remaining icons into the space
            // freed when this one becomes GONE.
            TransitionManager.beginDelayedTransition(secondaryIcon.parent as ViewGroup)
            secondaryIcon.visibility = View.GONE
        }.setDuration(300L)
        // Shrinks the tapped view from scale 1 to 0.8; no duration is set, so the animator default
        // applies.
        val animator = scaleAnimator(1f, 0.8f, tapView)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The icon is swapped at the smallest scale, then a 0.8 to 1 animator restores
                // full size.
                imageView.setImageResource(iconRes)
                scaleAnimator(0.8f, 1f, tapView).start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
    } catch (t: Throwable) {
        AppLogger.logException(t)
    }
}

// Fades the icon out and then removes it from the layout.
private fun hideIcon(button: ImageView) {
    try {
        // ViewPropertyAnimator starts by itself, so no start call is needed; after the 300 ms fade
        // the end action removes the view from layout.
        button.animate().alpha(0f).withEndAction {
            TransitionManager.beginDelayedTransition(button.parent as ViewGroup)
            button.visibility = View.GONE
        }.setDuration(300L)
    } catch (t: Throwable) {
        AppLogger.logException(t)
    }
}

/**
 * Animates scaleX and scaleY together by property name, so both axes stay equal; the returned
 * animator does nothing until the caller calls start.
 */
private fun scaleAnimator(startScale: Float, endScale: Float, tapView: View): ObjectAnimator =
    ObjectAnimator.ofPropertyValuesHolder(
        tapView,
        PropertyValuesHolder.ofFloat("scaleX", startScale, endScale),
        PropertyValuesHolder.ofFloat("scaleY", startScale, endScale)
    )
