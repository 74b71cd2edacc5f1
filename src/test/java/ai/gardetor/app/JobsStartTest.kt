package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.ui.chat.ChatFragment
import ai.gardetor.app.ui.explore.experiencelist.ExperienceListFragment
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobsStartTest {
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
        val activity = AppStart.launch(Uri.parse("gardetor://bot_1")).get()
        assertTrue(activity.currentScreen() is ChatFragment)
        assertTrue(AppStart.idleUntil { "Daniela" in AppStart.texts(activity.window.decorView) })
    }
}
