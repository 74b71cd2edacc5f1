/*
 * Checks where a launch lands for each kind of user and link: onboarding for a new user, the tabs
 * with the featured bots for a returning one, and a category link's screen on top of the tabs.
 */
package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.ui.explore.botcategory.BotCategoryFragment
import ai.gardetor.app.ui.main.tab.MainTabFragment
import ai.gardetor.app.ui.onboarding.onescreen.OnboardingFragment
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun newUserGetsTheOneScreenOnboarding() {
        val activity = AppStart.launch().get()
        assertTrue(activity.currentScreen() is OnboardingFragment)
    }

    @Test
    fun returningUserLandsOnExploreWithTheBackendsBots() {
        AppStart.returningUser()
        val activity = AppStart.launch().get()
        assertTrue(activity.currentScreen() is MainTabFragment)
        assertTrue(AppStart.idleUntil { "Featured" in AppStart.texts(activity.window.decorView) })
    }

    @Test
    fun categoryLinkOpensThatCategoryOverTheTabs() {
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://category_2")).get()
        val screen = activity.currentScreen()
        assertTrue(screen is BotCategoryFragment)
        // The 2 in category_2 reaches the fragment as a Long argument.
        assertEquals(2L, screen!!.requireArguments().getLong("bot_category_id"))
        // Two back-stack entries, the tabs and the category above them.
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
    }
}
