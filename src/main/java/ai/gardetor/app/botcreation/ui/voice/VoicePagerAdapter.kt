/*
 * Pager over two pages, one for feminine and one for masculine voices. It does not create its page
 * views. Instead, it finds the two recycler views already inside the container and returns them as
 * page keys.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.R
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class VoicePagerAdapter : PagerAdapter() {

    /**
     * Positions 0 and 1 map to the two recycler view ids. Any other position throws, which matches
     * getCount of 2.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layoutResId = when (position) {
            FEMININE_VOICES -> R.id.feminineBotVoicesRecyclerView

            MASCULINE_VOICES -> R.id.masculineBotVoicesRecyclerView
            else -> throw IllegalArgumentException("Index out of pages bounds")
        }
        // findViewById searches the existing children, so the layout must already contain both
        // views; nothing is added to the collection here.
        val layout = collection.findViewById<View>(layoutResId)
        return layout
    }

    override fun getCount(): Int = 2

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page key is the view itself, so identity comparison is enough.
        return view === obj
    }


    companion object {
        private const val FEMININE_VOICES = 0
        private const val MASCULINE_VOICES = 1
    }

}
