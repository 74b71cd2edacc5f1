/*
 * Serves three pages that already sit in the pager's layout instead of inflating them, finding
 * each by view ID in the container. The companion functions map those IDs to positions 0 to 2 and
 * back, throwing IllegalArgumentException otherwise. destroyItem leaves views in place since the
 * layout owns them.
 */
package ai.gardetor.app.ui.createbot

import ai.gardetor.app.R
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.viewpager.widget.PagerAdapter

class BotCreationAdapter : PagerAdapter() {

    companion object {
        fun pageIndexForId(@IdRes id: Int) = when (id) {
            R.id.page_avatar -> 0
            R.id.page_name -> 1
            R.id.page_facts -> 2
            else -> throw java.lang.IllegalArgumentException("Page index not found")
        }

        @IdRes
        fun pageIdForIndex(index: Int) = when (index) {
            0 -> R.id.page_avatar
            1 -> R.id.page_name
            2 -> R.id.page_facts
            else -> throw java.lang.IllegalArgumentException("Index out of pages bounds")
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Returns the existing view itself as the page key, which isViewFromObject then matches by
        // identity.
        return collection.findViewById<View>(pageIdForIndex(position))
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    }

    override fun getCount() = 3

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
