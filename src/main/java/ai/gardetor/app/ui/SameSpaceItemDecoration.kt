/*
 * Gives every RecyclerView item one fixed inset on all four sides.
 */
package ai.gardetor.app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SameSpaceItemDecoration(private val horizontalSpace: Int = 0, private val verticalSpace: Int = 0) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Neighbouring items' insets add up, so the gap between two items is twice the inset.
        outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace)
    }

}
