/*
 * Runs the long onboarding from first launch to the chat of a newly created bot, then checks the
 * saved profile, preferences and recorded events. A value in the remote config server map selects
 * the onboarding variant before launch, and the map is cleared after each test. Every helper works
 * on the window's decor view held in root: answer waits for a screen's title, tap clicks text once
 * no disabled node shows it, and type, scrollWheelTo and tapAvatar use Compose semantics actions.
 * tapRow clicks Views hosted inside Compose, and closePaywall waits for a resumed paywall, checks
 * where it was opened and closes it.
 */
package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.ui.chat.ChatFragment
import ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingLongStartTest {
    /**
     * Assigned once the activity exists; every helper reads it, so none of them may run before the
     * test sets it.
     */
    private lateinit var root: View

    /**
     * Clears the server values so the chosen variant does not carry over into later tests.
     */
    @After
    fun tearDown() = FirebaseRemoteConfig.Server.values.clear()

    @Test
    fun longOnboardingSavesProfileShowsPaywallsAndOpensTheNewBotsChat() {
        FirebaseRemoteConfig.Server.values["android_abOnboardingType"] = "long_onboard_gm_1"
        val activity = AppStart.launch().get()
        root = activity.window.decorView
        assertTrue(activity.currentScreen() is OnboardingLongFragment)

        tap("Get started")
        answer("What is your name?"); type("Ann"); tap("Continue")
        answer("What are your pronouns?", "she/her")
        // 2000 is the year to pick; the day and month keep the wheel's starting values.
        answer("When is your birthday?"); scrollWheelTo(2000); tap("Continue")
        answer("We will use your answers to tailor your experience.", "Continue")
        answer("Why are you here?", "To have fun", "Continue")
        answer("How did you hear about us?", "Social media", "Continue")
        answer("How do you spend your free time?", "Reading", "Continue")
        answer("How often do you feel lonely?", "Sometimes")
        answer("You are not alone", "Continue")
        answer("How do you cope with stress?", "Other"); type("I paint"); tap("Continue")
        answer("What is missing in your life?", "Romance")
        answer("What would your ideal companion be like?", "Funny", "Continue")
        answer("How should your companion talk to you?", "Playful")
        // Moves the clock nine seconds forward so that delayed work before the congratulations
        // screen gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        answer("Congratulations!", "Continue")
        closePaywall(activity.supportFragmentManager, "onboarding")

        answer("Avatar"); tapAvatar()
        answer("Character name"); type("Nora"); tap("Continue")
        tapRow("Fay"); tap("Continue")
        tap("Create character")
        closePaywall(activity.supportFragmentManager, "after_bot_creation")
        assertTrue(AppStart.idleUntil { activity.currentScreen() is ChatFragment })

        val prefs = ApplicationProvider.getApplicationContext<App>().getSharedPreferences("APP_PREFERENCES", 0)
        assertTrue(prefs.getBoolean("KEY_ONBOARDING", false))
        val uid = prefs.getString("KEY_USER_ANDROID_ID", null)!!
        val profile = FirebaseFirestore.getInstance().collection("users_profiles").document(uid).get().result
        assertEquals("Ann", profile.getString("name"))
        // Collects the answer property of every onboarding_cope_with_loneliness event; the free
        // text must appear prefixed with the option it was typed under.
        assertTrue("Other: I paint" in AppStart.recordedEvents().filter { it.getString("event_type") == "onboarding_cope_with_loneliness" }
            .map { it.getJSONObject("event_properties").optString("answer") })
        // Only the year was changed, so the expected birthday is the date 18 years ago moved to
        // the year 2000, stored as epoch days times 86 400 seconds per day.
        assertEquals(LocalDate.now().minusYears(18).withYear(2000).toEpochDay() * 86_400, profile.getLong("dateOfBirth"))
    }

    /** Waits until [title] shows, then taps each of [taps] in turn. */
    private fun answer(title: String, vararg taps: String) {
        // The failure message lists the texts that were on screen.
        assertTrue("$title not in ${AppStart.texts(root)}", AppStart.idleUntil { title in AppStart.texts(root) })
        taps.forEach(::tap)
    }

    /** Taps [text] once no disabled button shows it. */
    private fun tap(text: String) = assertTrue("no $text in ${AppStart.texts(root)}", AppStart.idleUntil {
        // A button can show its text before it is enabled, so clicking waits until no disabled
        // node carries the text; inside idleUntil the click is retried until AppStart.click
        // reports success.
        nodes(root).none { SemanticsProperties.Disabled in it.config && text in texts(it) } &&
            AppStart.click(root, text)
    })

    /**
     * Text values of the node and all of its descendants, in tree order.
     */
    private fun texts(node: SemanticsNode) =
        all(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the list row (a View inside Compose) that shows [text]. */
    private fun tapRow(text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text ->
                generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row: View? = null
        // Compose lays out the Views it holds in its own pass.
        assertTrue(AppStart.idleUntil {
            // Compose lays out the Views it holds in its own pass, so each pass is forced before
            // searching. A row with zero width is not yet laid out, and also() stores the found
            // row for use after the wait.
            composeRoots(root).forEach { it.measureAndLayoutForTest() }
            find(root)?.takeIf { it.width > 0 }.also { row = it } != null
        })
        row!!.performClick()
    }

    private fun nodes(view: View) = composeRoots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Like the text search, this skips any subtree that is not VISIBLE.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun type(text: String) {
        // Waits for any text field, then puts the text into the first such node in tree order.
        assertTrue(AppStart.idleUntil { nodes(root).any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        val field = nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** Turns the year wheel (the last of day, month, year; 100 years up to 18 years ago) to [year]. */
    private fun scrollWheelTo(year: Int) {
        val wheel = nodes(root).last { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // The index counts from the wheel's first year, 118 years back; in current year Y, the
        // year 2000 sits at index 2000 - (Y - 118).
        wheel.config[SemanticsActions.ScrollToIndex].action!!(year - LocalDate.now().minusYears(118).year)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls the avatar grid to its first picture (after the header and the cards) and taps it. */
    private fun tapAvatar() {
        // Here the first scrollable node is the grid, while the year wheel was the last one; index
        // 2 passes the header and the cards.
        val grid = nodes(root).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        grid.config[SemanticsActions.ScrollToIndex].action!!(2)
        assertTrue(AppStart.idleUntil {
            // A clickable node without any text is taken as a picture; the wait ends once its
            // click action returns true.
            nodes(root).firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    texts(node).isEmpty()
            }?.let { it.config[SemanticsActions.OnClick].action!!() } == true
        })
    }

    private fun closePaywall(fragments: FragmentManager, place: String) {
        var paywall: MainSubscriptionDialogFragment? = null
        assertTrue(AppStart.idleUntil {
            // Only a resumed paywall counts, so one still starting up is not closed early.
            paywall = dialogs(fragments).firstOrNull { it.isResumed }
            paywall != null
        })
        assertEquals(place, paywall!!.requireArguments().getString("paywallPlacesArg"))
        paywall!!.requireView().findViewById<View>(R.id.ivClose).performClick()
        // Waits until the fragment has dropped its dialog after the close.
        assertTrue(AppStart.idleUntil { paywall!!.dialog == null })
    }

    /**
     * Searches this manager and every nested child manager, depth-first.
     */
    private fun dialogs(fragments: FragmentManager): List<MainSubscriptionDialogFragment> =
        fragments.fragments.flatMap { f: Fragment ->
            listOfNotNull(f as? MainSubscriptionDialogFragment) + dialogs(f.childFragmentManager)
        }
}
