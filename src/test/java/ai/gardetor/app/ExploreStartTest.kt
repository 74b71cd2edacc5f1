/*
 * Drives MainActivity under Robolectric through a returning user's start, then checks what
 * Explore, search, categories and experience sheets show and where taps on them lead. Each test
 * calls exploreHome, which prepares the user through AppStart, launches the activity and waits
 * until the experiences appear. Later checks poll with AppStart.idleUntil rather than assuming any
 * timing. Text lookups go through the fragments container: shown collects its texts, tap clicks
 * the nearest clickable View above a matching TextView and otherwise falls back to AppStart.click,
 * and dialogs gathers DialogFragments nested under the current screen. Tests that seed backend
 * data or preferences do so before exploreHome, because the activity reads them while starting.
 */
package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.botcreation.ui.avatar.fragment.AvatarSelectionFragment
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UsersEnergyDataSource
import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.ui.chat.ChatFragment
import ai.gardetor.app.ui.chat.ChatViewModel
import ai.gardetor.app.ui.energy.GatherEnergyDialog
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsBottomSheet
import ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListFragment
import ai.gardetor.app.ui.explore.botcategory.BotCategoryFragment
import ai.gardetor.app.ui.main.MainActivity
import ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoBottomSheet
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 4 to 7 from the start: the main tabs, Explore, the categories and the experiences. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ExploreStartTest {
    /**
     * A getter, so each use asks ApplicationProvider again rather than keeping one context in a
     * field.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** A returning user's start, run until Explore shows the backend's experiences. */
    private fun exploreHome(): MainActivity {
        // Runs before launch so the activity starts with the returning user's state already in
        // place.
        AppStart.returningUser()
        val activity = AppStart.launch().get()
        // Fails the test if the experience text never appears while idleUntil polls; every later
        // step assumes Explore has loaded.
        assertTrue(AppStart.idleUntil { "A walk through Lisbon" in shown(activity) })
        return activity
    }

    /**
     * Only texts inside the fragments container count, so a dialog drawn in its own window is not
     * seen here.
     */
    private fun shown(activity: MainActivity) = AppStart.texts(activity.findViewById(R.id.fragments_container))

    /** Taps what shows [text]: the nearest view from that text up that takes clicks, or a Compose node. */
    private fun tap(root: View, text: String): Boolean {
        // Walks up the parents until one has a click listener, so a TextView inside a clickable
        // row or card clicks that row.
        var view: View? = textView(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // When no View above the text takes clicks, view is null and the result comes from
        // AppStart.click with the same root and text.
        return view?.performClick() ?: AppStart.click(root, text)
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals [text] exactly. A
     * view that is not VISIBLE stops the search for its whole subtree, so matches under a hidden
     * group are skipped.
     */
    private fun textView(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Lists child fragments and their descendants, each parent before its children; the receiver
     * itself is not in the list.
     */
    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    /**
     * The !! throws if no screen is current, and only dialogs nested under that screen's fragments
     * are found.
     */
    private fun MainActivity.dialogs() = currentScreen()!!.all().filterIsInstance<DialogFragment>()

    /**
     * Moves the main looper's clock forward by [ms], running posted work that falls due in that
     * time; the search steps use 1000 ms after each input.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun noConnectionBannerHidesWithANetworkAndShowsWhenItIsLost() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val activity = exploreHome()
        // Kept so that onLost and onAvailable below both name the same network the app was given.
        val network = connectivity.activeNetwork
        assertFalse("No internet connection" in shown(activity))

        // Calls every registered callback directly, which simulates the loss without changing the
        // shadow's active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        assertTrue(AppStart.idleUntil { "No internet connection" in shown(activity) })
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        assertTrue(AppStart.idleUntil { "No internet connection" !in shown(activity) })
    }

    @Test
    fun aUserWhoHasSentMessagesGetsThePaywallAndTheDailyEnergyInsteadOfTheProfileSheet() {
        // The !! fails the test if no device id is stored yet; the id is read before launch so the
        // counts below can be written for it.
        val user = context.getSharedPreferences("APP_PREFERENCES", 0).getString("KEY_USER_ANDROID_ID", null)!!
        // commit rather than apply, so the flag is written synchronously before the activity reads
        // it.
        context.getSharedPreferences("ai.gardetor.app.config", 0).edit().putBoolean("android_abStore", true).commit()
        // Three messages today with a daily limit of zero; runBlocking waits for the write to
        // finish before the launch.
        runBlocking { ChatsCloudDataSource().setMessageCount(user, MessageCounter(totalMessageCount = 3, dayMessageCount = 3, dayLimit = 0, sessionMessageCount = 0)) }

        val activity = exploreHome()
        val popups = setOf(MainSubscriptionDialogFragment::class.java, GatherEnergyDialog::class.java)
        assertTrue(AppStart.idleUntil { activity.dialogs().map { it.javaClass }.containsAll(popups) })
        // After waiting for both popups, the set of dialog classes must equal them exactly, so the
        // profile sheet or any other dialog showing as well would fail the test.
        assertEquals(popups, activity.dialogs().map { it.javaClass }.toSet())
        val energy = activity.dialogs().single { it is GatherEnergyDialog }
        // The dialog's text lives in its own window, so it is read from its decor view instead of
        // through shown.
        assertTrue("You received 200 energy" in AppStart.texts(energy.dialog!!.window!!.decorView))
        // The balance stored on the backend must match the 200 the dialog announces.
        assertEquals(200, runBlocking { UsersEnergyDataSource().getEnergy(user) }.energy)
    }

    @Test
    fun aUserWithoutAProfileGetsTheSetupSheetAndTheCreateTabOpensBotCreation() {
        val activity = exploreHome()
        // single() also fails if any other dialog is open alongside the sheet.
        assertTrue(activity.dialogs().single() is PreferencesUserInfoBottomSheet)

        // Setting selectedItemId goes through the same selection handling as a tap on that tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.pageCreate
        assertTrue(AppStart.idleUntil { activity.currentScreen() is AvatarSelectionFragment })
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun searchNarrowsTheCharactersAndOpensTheChosenOnesChat() {
        val activity = exploreHome()
        val results = activity.findViewById<View>(R.id.searchItemsListRecyclerView)
        // The full character list, used below to drop row texts that are not names before
        // comparing.
        val names = listOf("Daniela", "Marcus", "Luna", "Professor Quill", "Kai", "Sofia")
        activity.findViewById<SearchBar>(R.id.search_bar).performClick()
        idleFor(1000)
        // the search list starts with the backend's search category
        assertTrue(AppStart.idleUntil { AppStart.texts(results).containsAll(listOf("Daniela", "Luna", "Kai")) })

        // Setting the field's text fires the search view's text listeners, as typing would.
        activity.findViewById<SearchView>(R.id.search_view).editText.setText("mar")
        idleFor(1000)
        // Waits for a name that does not match the query to disappear, then requires the matching
        // name to be the only character still listed.
        assertTrue(AppStart.idleUntil { "Kai" !in AppStart.texts(results) })
        assertEquals(listOf("Marcus"), AppStart.texts(results).filter { it in names })

        assertTrue(tap(results, "Marcus"))
        assertTrue(AppStart.idleUntil { activity.currentScreen() is ChatFragment })
        assertTrue(AppStart.idleUntil { "Hi! I'm Marcus. I am a mountain guide. What would you like to talk about?" in shown(activity) })
    }

    @Test
    fun ownBotDeletedFromTheSearchResultsLeavesTheOtherRowsAsTheyWere() {
        // A random four-character suffix keeps these bots apart from bots left by other runs, so
        // the query matches only these three.
        val prefix = "Zq" + UUID.randomUUID().toString().take(4)
        AppStart.backend()
        val ids = listOf("a", "b", "c").map {
            val created = AppStart.standIn("POST", "strapi/api/bots", """{"data":{"name":"$prefix$it","private":true,"voice":{"id":2}}}""")
            // Takes the first number following "id": in the response body; for example, a body
            // containing "id":57 gives "57".
            Regex("\"id\":(\\d+)").find(created)!!.groupValues[1]
        }
        val activity = exploreHome()
        val results = activity.findViewById<RecyclerView>(R.id.searchItemsListRecyclerView)
        activity.findViewById<SearchBar>(R.id.search_bar).performClick()
        idleFor(1000)
        activity.findViewById<SearchView>(R.id.search_view).editText.setText(prefix)
        idleFor(1000)
        // A lambda, so each call reads the rows as they are drawn at that moment.
        val own = { AppStart.texts(results).filter { it.startsWith(prefix) } }
        assertTrue(AppStart.idleUntil { own().size == 3 })
        val before = own()

        // Finds the row among the currently attached children by the name it contains; single()
        // fails if none or several rows contain it.
        val row = (0 until results.childCount).map { results.getChildAt(it) }.single { "${prefix}b" in AppStart.texts(it) }
        row.findViewById<View>(R.id.deleteImageButton).performClick()
        // the list as drawn at once, before the backend answers
        results.measure(View.MeasureSpec.makeMeasureSpec(results.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(results.height, View.MeasureSpec.EXACTLY))
        results.layout(results.left, results.top, results.right, results.bottom)
        results.itemAnimator!!.endAnimations()
        // The removal must drop only the b bot, leaving the other two in the same order.
        assertEquals(before - "${prefix}b", own())
        // Polls until fetching the deleted bot by its id fails, which shows the delete reached the
        // backend; ids[1] belongs to the b bot.
        assertTrue(AppStart.idleUntil { runCatching { AppStart.standIn("GET", "strapi/api/bots/${ids[1]}") }.isFailure })
        // The same check after the backend has answered, so any reloaded list must still match.
        assertEquals(before - "${prefix}b", own())
    }

    @Test
    fun aCategoryTappedOnExploreListsItsBots() {
        val activity = exploreHome()
        assertTrue(tap(activity.findViewById(R.id.fragments_container), "Featured"))
        assertTrue(AppStart.idleUntil { activity.currentScreen() is BotCategoryFragment })
        assertTrue(AppStart.idleUntil { shown(activity).containsAll(listOf("Featured", "Daniela", "Marcus", "Sofia")) })
        assertFalse("Kai" in shown(activity))

        // a built-in bot's row offers neither Edit nor Delete, at rest or dragged
        val row = textView(activity.findViewById(R.id.fragments_container), "Daniela")!!.parent as View
        val actions = listOf(R.id.editImageButton, R.id.deleteImageButton).map { row.findViewById<View>(it) }
        // isShown is false when the view or any of its ancestors is not visible.
        assertTrue(actions.none { it.isShown })
        AppStart.swipe(row)
        assertTrue(actions.none { it.isShown })
    }

    @Test
    fun allCategoriesThenACategorysBotsThenOneOfThemsChat() {
        val activity = exploreHome()
        assertTrue(AppStart.click(activity.findViewById(R.id.fragments_container), "See all"))
        assertTrue(AppStart.idleUntil { activity.currentScreen() is BotCategoriesListFragment })
        assertTrue(AppStart.idleUntil { "Adventure" in shown(activity) })

        assertTrue(tap(activity.findViewById(R.id.fragments_container), "Adventure"))
        assertTrue(AppStart.idleUntil { activity.currentScreen() is BotCategoryFragment })
        // the header names the category, the list holds its bots: Marcus and Kai
        assertTrue(AppStart.idleUntil { shown(activity).containsAll(listOf("Adventure", "Marcus", "Kai")) })
        assertFalse("Daniela" in shown(activity))

        assertTrue(tap(activity.findViewById(R.id.fragments_container), "Kai"))
        assertTrue(AppStart.idleUntil { activity.currentScreen() is ChatFragment })
        assertTrue(AppStart.idleUntil { "Hi! I'm Kai. I am a street artist. What would you like to talk about?" in shown(activity) })
    }

    @Test
    fun anExperiencesDetailsStartItsChat() {
        val activity = exploreHome()
        assertTrue(tap(activity.findViewById(R.id.fragments_container), "Summit at dawn"))
        assertTrue(AppStart.idleUntil { activity.dialogs().any { it is ExperienceDetailsBottomSheet } })
        val sheet = activity.dialogs().filterIsInstance<ExperienceDetailsBottomSheet>().single().requireView()
        assertTrue("Summit at dawn with Marcus" in AppStart.texts(sheet))

        sheet.findViewById<View>(R.id.startButton).performClick()
        assertTrue(AppStart.idleUntil { activity.currentScreen() is ChatFragment })
        // The chat receives the experience's id in its arguments under
        // ChatViewModel.EXPERIENCE_ID_ARG.
        assertEquals("exp_summit", activity.currentScreen()!!.requireArguments().getString(ChatViewModel.EXPERIENCE_ID_ARG))
        assertTrue(AppStart.idleUntil { "Experience started" in shown(activity) })
    }
}
