/*
 * Tells a tap from a horizontal drag on a view and reports both without consuming any touch. A
 * down event records the start point. A move whose horizontal distance reaches the system touch
 * slop marks a swipe. An up event fires onClick only if no swipe was marked. onSwipe runs only
 * when the swiping flag changes, so it gets true once when a drag starts and false when that drag
 * ends.
 */
package ai.gardetor.app.ui.chats.custom

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

private class CustomClickListener(
    context: Context,
    private val onClick: () -> Unit,
    private val onSwipe: (isSwiping: Boolean) -> Unit
) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The state is saved before the switch so that a change can be detected after it.
        val lastSwiping = swiping
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                swiping = false
            }
            MotionEvent.ACTION_UP -> {
                if (!swiping) {
                    onClick()
                }
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only the x distance counts, so vertical motion never starts a swipe. With a slop
                // of 16, a move from x=100 to x=84 starts one.
                if (!swiping && abs(downX - event.x) >= touchSlop) {
                    swiping = true
                }
            }
        }
        if (lastSwiping != swiping) {
            onSwipe(swiping)
        }
        // Returning false leaves the event to the view's own touch handling.
        return false
    }

}

/**
 * A view holds one touch listener, so this replaces any listener already set.
 */
fun View.setClickAndSwipeListener(
    onClick: () -> Unit,
    onSwipe: (isSwiping: Boolean) -> Unit
) {
    setOnTouchListener(
        CustomClickListener(
            context = context,
            onClick = onClick,
            onSwipe = onSwipe
        )
    )
}
