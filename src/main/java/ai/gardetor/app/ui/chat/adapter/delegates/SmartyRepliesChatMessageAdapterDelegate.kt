/*
 * Shows a ChatItem.SmartReplies row as up to two reply buttons and passes the tapped reply's index
 * to onSmartReply: the right button shows reply 0 and sends 0, while the left button shows reply 1
 * and sends 1, or is hidden when there is only one reply. Each bind sets new listeners with their
 * own debounce timer. Any exception during binding is logged rather than thrown.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.databinding.ItemSmartRepliesMessageBinding
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.utils.AppLogger
import android.os.SystemClock
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun smartyRepliesChatMessageAdapterDelegate(
    onSmartReply: (Int) -> Unit,
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<ChatItem.SmartReplies, Any, ItemSmartRepliesMessageBinding>(
        { layoutInflater, root -> ItemSmartRepliesMessageBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            try {
                // With an empty list this throws, the catch logs it, and the views keep their
                // previous state.
                binding.replyRight.text = item.replies[0]
                binding.replyLeft.visibility = if (item.replies.size > 1) View.VISIBLE else View.GONE
                if (item.replies.size > 1) {
                    binding.replyLeft.text = item.replies[1]
                } else {
                    binding.replyLeft.text = ""
                }

                binding.replyRight.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime: Long = 0
                    override fun onClick(view: View) {
                        // Taps less than 600 ms after the last accepted one are dropped, e.g. a
                        // tap at 1000 ms after one at 700 ms.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
                            return
                        }

                        onSmartReply(0)
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
                binding.replyLeft.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime: Long = 0
                    override fun onClick(view: View) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
                            return
                        }

                        onSmartReply(1)
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            } catch (e: Throwable) {
                AppLogger.e(e)
            }
        }
    }
}
