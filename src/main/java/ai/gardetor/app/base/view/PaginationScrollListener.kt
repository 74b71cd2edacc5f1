/*
 * Asks subclasses to load more items whenever a scroll leaves the list's last item visible, but
 * not while a load runs or after the last page.
 */
package ai.gardetor.app.base.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean
    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val totalVisibleItemCount = visibleItemCount + firstVisibleItemPosition

        if (!isLoading() && !isLastPage()) {
            // With 5 children shown from position 15 of 20 items, 15 + 5 reaches 20 and a load
            // starts. A position of -1, when nothing is laid out, never triggers one.
            if (totalVisibleItemCount >= totalItemCount && firstVisibleItemPosition >= 0) {
                loadMoreItems()
            }
        }
    }
}
