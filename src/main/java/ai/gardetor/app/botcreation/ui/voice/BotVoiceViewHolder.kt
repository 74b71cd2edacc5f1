/*
 * Binds one voice row, showing its name, a selected or empty check, and a play icon. Clicks report
 * the voice and position stored by the latest bind. A selected row gets a fresh animated play
 * drawable that repeats a few times and then returns to the static icon.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemVoiceBinding
import ai.gardetor.app.utils.AppLogger
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class BotVoiceViewHolder(
    private val itemBinding: ItemVoiceBinding,
    private val onClick: (voice: String, position: Int) -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * These hold the last bound values so the click listener set once in init reports the row's
     * current data after recycling.
     */
    private var voice = ""
    private var position = -1

    init {
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        onClick(voice, position)
    }

    /**
     * isPlaying is accepted but the icon state here depends only on isSelected.
     */
    fun bind(voice: String, position: Int, isSelected: Boolean, isPlaying: Boolean) {
        this.voice = voice
        this.position = position
        try {
            itemBinding.voiceName.text = voice
            itemBinding.checkImageView.setImageResource(
                if (isSelected) R.drawable.check_fill else R.drawable.check_empty
            )
            if (isSelected) {
                val playAnim = AnimatedVectorDrawableCompat.create(
                    itemBinding.root.context,
                    R.drawable.ic_play_anim
                )
                if (playAnim != null) {
                    // This counter belongs to this bind's drawable only, because each selected
                    // bind creates a new drawable and a new callback.
                    var playCount = 0
                    val callback = object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            // The counter is compared before it is incremented. Ends at counts 0,
                            // 1 and 2 restart the animation, and the end at count 3 swaps in
                            // ico_play, so the animation plays four times.
                            if (playCount++ < 3) {
                                playAnim.start()
                            } else {
                                itemBinding.playImageView.setImageResource(R.drawable.ico_play)
                            }
                        }
                    }
                    playAnim.registerAnimationCallback(callback)
                }
                itemBinding.playImageView.setImageDrawable(playAnim)
                playAnim?.start()
            } else {
                itemBinding.playImageView.setImageResource(R.drawable.ico_play)
            }
        } catch (e: Throwable) {
            // Any failure while binding is logged and swallowed, which leaves the row partly
            // updated.
            AppLogger.logException(e)
        }
    }
}
