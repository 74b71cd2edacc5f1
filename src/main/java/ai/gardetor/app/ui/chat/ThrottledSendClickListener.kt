/*
 * Sends the typed chat text through the view model. Clicks that arrive sooner than intervalMillis
 * after the last accepted click are dropped.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.databinding.FragmentChatBinding
import android.os.SystemClock
import android.view.View

internal class ThrottledSendClickListener(
    private val intervalMillis: Long,
    private val fragment: ChatFragment,
    private val binding: FragmentChatBinding,
) : View.OnClickListener {

    /**
     * Starting at zero lets the first click pass once uptime since boot exceeds the interval.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignore clicks that arrive within the throttle interval
        if (now - lastClickTime < intervalMillis) {
            return
        }
        with(fragment.viewModelMessages()) {
            onSendMessage(binding.chatUserMessage.text.toString())
        }
        // The time is stamped after sending, so the interval counts from when onSendMessage
        // returns.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
