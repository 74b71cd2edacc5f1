/*
 * Shows a bot-typing indicator whose three dots cycle through three tint colors. Each view holder
 * owns one infinitely repeating animator and the resolved colors; every bind resets and restarts
 * that animator, and recycling cancels it.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemBotTypingBinding
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.utils.AppLogger
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun botTypingAdapterDelegate() = adapterDelegateViewBinding<ChatItem.BotTyping, ChatItem, ItemBotTypingBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup -> ItemBotTypingBinding.inflate(layoutInflater, root, false) }
) {
    // Created once per view holder and reused across binds.
    val colorAnimator: ValueAnimator = ValueAnimator()
    val colorMap = listOf(
        ContextCompat.getColor(binding.root.context, R.color.circleLightGray),
        ContextCompat.getColor(binding.root.context, R.color.circleGray),
        ContextCompat.getColor(binding.root.context, R.color.circleDarkGray),
    )

    bind {
        try {
            colorAnimator.cancel()
            // Clearing listeners before adding one keeps rebinds from stacking duplicate listeners
            // on the shared animator.
            colorAnimator.removeAllUpdateListeners()
            // Animates integers 0 through 3; the value 3 appears only at the end of a cycle and
            // falls into the else branch, same as 2.
            colorAnimator.setIntValues(0, 2 + 1)
            colorAnimator.repeatCount = ValueAnimator.INFINITE
            // One pass through the color patterns takes 1200 ms, repeating until cancelled.
            colorAnimator.duration = 1200
            // Rotates the three tint colors across the dots on each animation step
            colorAnimator.addUpdateListener {
                val position = it.animatedValue as Int

                // Each step shifts the colors one dot to the right: light, gray, dark becomes
                // dark, light, gray, then gray, dark, light.
                when (position) {
                    0 -> {
                        binding.ivOne.backgroundTintList = ColorStateList.valueOf(colorMap[0])
                        binding.ivTwo.backgroundTintList = ColorStateList.valueOf(colorMap[1])
                        binding.ivThree.backgroundTintList = ColorStateList.valueOf(colorMap[2])
                    }
                    1 -> {
                        binding.ivOne.backgroundTintList = ColorStateList.valueOf(colorMap[2])
                        binding.ivTwo.backgroundTintList = ColorStateList.valueOf(colorMap[0])
                        binding.ivThree.backgroundTintList = ColorStateList.valueOf(colorMap[1])
                    }
                    else -> {
                        binding.ivOne.backgroundTintList = ColorStateList.valueOf(colorMap[1])
                        binding.ivTwo.backgroundTintList = ColorStateList.valueOf(colorMap[2])
                        binding.ivThree.backgroundTintList = ColorStateList.valueOf(colorMap[0])
                    }
                }
            }
            colorAnimator.start()
        } catch (e: Throwable) {
            AppLogger.logException(e)
        }
    }

    onViewRecycled {
        // Stops the endless animation when the row is recycled; the next bind restarts it.
        colorAnimator.cancel()
    }
}
