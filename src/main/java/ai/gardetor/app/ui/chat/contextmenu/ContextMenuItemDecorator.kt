/*
 * Adds a top gap above every list row except the first, using dividerHeight above the last row and
 * verticalSpaceHeight above the others.
 */
package ai.gardetor.app.ui.chat.contextmenu

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContextMenuItemDecorator(
    private val verticalSpaceHeight: Int,
    private val dividerHeight: Int = verticalSpaceHeight,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.top = when (parent.getChildAdapterPosition(view)) {
            0 -> 0
            // With a null adapter this branch never matches, and in a one-item list the 0 branch
            // wins first.
            parent.adapter?.itemCount?.minus(1) -> dividerHeight
            else -> verticalSpaceHeight
        }
    }
}
