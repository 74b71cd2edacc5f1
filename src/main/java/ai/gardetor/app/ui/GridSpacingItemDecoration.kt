/*
 * Spaces grid cells so every column gets equal width. verticalSpacing sets the gaps between
 * columns and horizontalSpacing the gaps between rows; includeEdge adds spacing on the outer
 * border too.
 */
package ai.gardetor.app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // With spanCount 3 and verticalSpacing 30, columns get left/right 30/10, 20/20 and
            // 10/30, so every gap and both edges are 30.
            outRect.left = verticalSpacing - column * verticalSpacing / spanCount
            outRect.right = (column + 1) * verticalSpacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = horizontalSpacing
            }
            outRect.bottom = horizontalSpacing // item bottom
        } else {
            // The same case gives 0/20, 10/10 and 20/0: inner gaps of 30 and no outer edge.
            outRect.left = column * verticalSpacing / spanCount
            outRect.right =
                verticalSpacing - (column + 1) * verticalSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = horizontalSpacing // item top
            }
        }
    }
}
