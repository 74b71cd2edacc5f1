/*
 * Supplies ViewPager2 pages as fragments: FragmentStateAdapter asks getItemCount for the page
 * count, then createFragment builds a chats fragment at position 0 and an explore fragment at
 * position 1.
 */
package ai.gardetor.app.ui.main.tab.adapter

import ai.gardetor.app.ui.chats.ChatsFragment
import ai.gardetor.app.ui.explore.ExploreFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainTabViewPagerAdapter(
    fragment: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragment, lifecycle) {

    override fun getItemCount(): Int = TAB_AMOUNT

    /**
     * Positions beyond the two cases throw IllegalStateException, so TAB_AMOUNT must stay equal to
     * the number of cases.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            TAB_CHAT -> ChatsFragment.newInstance()
            TAB_EXPLORE -> ExploreFragment.newInstance()
            else -> throw IllegalStateException("Fragment not found")
        }

    companion object {
        const val TAB_AMOUNT = 2

        const val TAB_CHAT = 0
        const val TAB_EXPLORE = 1
    }
}
