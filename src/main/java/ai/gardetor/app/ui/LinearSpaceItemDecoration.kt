package ai.gardetor.app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearSpaceItemDecoration
 *
 * Item decoration adding space
 * between items in either horizontal or vertical mode
 *
 * @constructor
 * Creates a new instance of the LinearSpaceItemDecoration class
 * @param space the space in pixels
 */
class LinearSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Leaves offsets untouched for non-linear layout managers.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return

        // May be NO_POSITION (-1) for a view being removed; that value then falls into the
        // no-space branch.
        val position = parent.getChildAdapterPosition(view)

        var left = 0
        var top = 0

        when (layoutManager.orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                // Only items after the first get a leading gap, so space appears between items but
                // not before the first one.
                left = if (position > 0) space else 0
            }
            LinearLayoutManager.VERTICAL -> {
                top = if (position > 0) space else 0
            }
        }

        outRect.set(left, top, 0, 0)

    }
}
