/*
 * Checks that each way into MainActivity reaches its first screen. These are the onboarding Start
 * button for a new user, and the create, experiences and bot links plus the Chats tab for a
 * returning user. Each test launches through AppStart, which starts the backend and waits for a
 * first screen. It then asserts on the current fragment or on text that the backend serves.
 */
package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.botcreation.ui.avatar.fragment.AvatarSelectionFragment
import ai.gardetor.app.ui.chat.ChatFragment
import ai.gardetor.app.ui.explore.experiencelist.ExperienceListFragment
import ai.gardetor.app.ui.main.tab.MainTabFragment
import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobsStartTest {
    @Test
    fun onboardingStartGoesExploring() {
        // Without returningUser the first screen is onboarding, whose Start button leads to the
        // tabs.
        val activity = AppStart.launch().get()
        assertTrue(AppStart.click(activity.window.decorView, "Start"))
        assertTrue(AppStart.idleUntil { activity.currentScreen() is MainTabFragment })
        assertTrue(AppStart.idleUntil { "Featured" in AppStart.texts(activity.window.decorView) })
    }

    @Test
    fun createLinkOpensBotCreationOverTheTabs() {
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://create")).get()
        assertTrue(activity.currentScreen() is AvatarSelectionFragment)
        // The tabs stay under the creation screen, giving two back-stack entries.
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun chatsTabListsFeaturedBots() {
        AppStart.returningUser()
        val activity = AppStart.launch().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.pageChats
        // Daniela is expected among the bots the backend lists.
        assertTrue(AppStart.idleUntil { "Daniela" in AppStart.texts(activity.window.decorView) })
    }

    @Test
    fun experiencesLinkListsTheBackendsExperiences() {
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://experiences")).get()
        assertTrue(activity.currentScreen() is ExperienceListFragment)
        assertTrue(AppStart.idleUntil { "A walk through Lisbon" in AppStart.texts(activity.window.decorView) })
    }

    @Test
    fun botLinkOpensThatBotsChat() {
        AppStart.returningUser()
        // bot_ followed by an id opens that bot's chat; id 1 is expected to be Daniela.
        val activity = AppStart.launch(Uri.parse("gardetor://bot_1")).get()
        assertTrue(activity.currentScreen() is ChatFragment)
        assertTrue(AppStart.idleUntil { "Daniela" in AppStart.texts(activity.window.decorView) })
    }
}
