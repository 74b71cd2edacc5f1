/*
 * A RecyclerView whose touch interception can be switched off. While swipeFrozen is true it never
 * claims touch events from its children, so a child keeps the gesture.
 */
package ai.gardetor.app.ui.chats.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class InterceptScrollingRecyclerView(
    context: Context,
    attrs: AttributeSet,
) : RecyclerView(context, attrs) {

    var swipeFrozen = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (swipeFrozen) {
            return false
        }
        return super.onInterceptTouchEvent(e)
    }

}
