/*
 * Robolectric tests that start the app as a returning user through AppStart and drive it as a user
 * would, across the preferences, paywall, chat and tab screens. They check local preferences,
 * Firestore documents, toasts, logs and recorded events. Waits go through AppStart.idleUntil,
 * whose Boolean result is asserted, so a condition that never holds fails the test. The private
 * helpers walk the view tree to find the preferences toolbar and dialog fields, and read the user
 * id the app stored in APP_PREFERENCES.
 */
package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.base.view.PreferenceView
import ai.gardetor.app.ui.chat.ChatFragment
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.devconsole.DevDashboardFragment
import ai.gardetor.app.ui.energy.GatherEnergyDialog
import ai.gardetor.app.ui.main.tab.MainTabFragment
import ai.gardetor.app.ui.main.MainActivity
import ai.gardetor.app.ui.preferences.PreferencesFragment
import ai.gardetor.app.ui.preferences.edit.PreferencesEditNameFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import android.Manifest
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountStartTest {
    /**
     * Checks the name in three places: the preference row's value, the users_profiles document
     * keyed by the stored user id, and the default shared preferences. The edit screen must first
     * return to PreferencesFragment before the row is read.
     */
    @Test
    fun editedNameIsSavedLocallyAndInTheCloudProfile() {
        val activity = openPreferences()
        val screen = activity.currentScreen() as PreferencesFragment
        screen.requireView().findViewById<View>(R.id.accountNamePreferenceView).performClick()
        assertTrue(AppStart.idleUntil { activity.currentScreen() is PreferencesEditNameFragment })
        val edit = activity.currentScreen()!!.requireView()
        edit.findViewById<EditText>(R.id.nameEditText).setText("Ann Lee")
        edit.findViewById<View>(R.id.saveTextView).performClick()

        assertTrue(AppStart.idleUntil { activity.currentScreen() is PreferencesFragment })
        val nameView = activity.currentScreen()!!.requireView().findViewById<PreferenceView>(R.id.accountNamePreferenceView)
        assertTrue(AppStart.idleUntil { nameView.value == "Ann Lee" })
        val profile = FirebaseFirestore.getInstance().collection("users_profiles").document(userId(activity)).get().result
        assertEquals("Ann Lee", profile.getString("name"))
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals("Ann Lee", prefs.getString(activity.getString(R.string.preference_category_account_name_key), null))
    }

    /**
     * The id label must show the stored user id, and a long click must put exactly that text as
     * the clipboard's first item.
     */
    @Test
    fun longPressOnTheUserIdCopiesIt() {
        val activity = openPreferences()
        val idView = activity.currentScreen()!!.requireView().findViewById<TextView>(R.id.userIdTextView)
        assertEquals(userId(activity), idView.text.toString())
        idView.performLongClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(userId(activity), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * The paywall counts as ready once its plan list holds two items. Pressing confirm must close
     * it without a new toast, leave KEY_HAS_PREMIUM false and keep the subscribe row shown.
     */
    @Test
    fun subscribeRowOpensThePaywallAndAPurchaseStaysUnpaid() {
        val activity = openPreferences()
        val subscribeRow = activity.currentScreen()!!.requireView().findViewById<View>(R.id.subscribePreference)
        assertTrue(subscribeRow.isShown)
        subscribeRow.findViewById<View>(R.id.btnConfirm).performClick()
        // This is a lambda and not a value, so the fragment is looked up again on each check and
        // reads null once it is dismissed.
        val paywall = { activity.supportFragmentManager.findFragmentByTag("MainSubscriptionDialogFragment") as MainSubscriptionDialogFragment? }
        assertTrue(AppStart.idleUntil { paywall()?.view?.findViewById<RecyclerView>(R.id.rvPlans)?.adapter?.itemCount == 2 })

        val toasts = ShadowToast.shownToastCount()
        paywall()!!.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(AppStart.idleUntil { paywall() == null })
        assertEquals(toasts, ShadowToast.shownToastCount()) // no purchase error shown
        assertFalse(activity.getSharedPreferences("APP_PREFERENCES", 0).getBoolean("KEY_HAS_PREMIUM", false))
        assertTrue(subscribeRow.isShown)
    }

    /**
     * Twenty clicks on the console label bring up an AlertDialog. Its first EditText receives the
     * password and the positive button confirms it. The dashboard must then show the user id.
     */
    @Test
    fun twentyTapsAndThePasswordOpenTheDevDashboard() {
        val activity = openPreferences()
        val console = activity.currentScreen()!!.requireView().findViewById<View>(R.id.consoleTextView)
        repeat(20) { console.performClick() }
        // The result is not asserted; the cast on the next line fails if no AlertDialog appeared.
        AppStart.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(dialog.window!!.decorView)!!.setText("0420")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(AppStart.idleUntil { activity.currentScreen() is DevDashboardFragment })
        val userIdView = activity.currentScreen()!!.requireView().findViewById<TextView>(R.id.tvUserId)
        assertTrue(AppStart.idleUntil { userId(activity) in userIdView.text })
    }

    /**
     * The android_abStore flag is written before launch, so it is already set when the app starts.
     * The gift dialog's text and the users_energy document must agree: 200 energy and a dayCount
     * of 1.
     */
    @Test
    fun storeUserGetsTheDailyEnergyGiftOnTheTabs() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("ai.gardetor.app.config", 0).edit().putBoolean("android_abStore", true).commit()
        AppStart.returningUser()
        val activity = AppStart.launch().get()

        val tabs = activity.currentScreen() as MainTabFragment
        val gift = { tabs.childFragmentManager.findFragmentByTag(GatherEnergyDialog.TAG) as GatherEnergyDialog? }
        assertTrue(AppStart.idleUntil { gift()?.dialog?.window?.decorView?.let { "You received 200 energy" in AppStart.texts(it) } == true })
        val account = FirebaseFirestore.getInstance().collection("users_energy").document(userId(activity)).get().result
        assertEquals(200L, account.getLong("energy"))
        assertEquals(1L, account.getLong("dayCount"))
    }

    /**
     * After the chat opens through the deep link and the bot's name appears, no permission has
     * been requested. Sending the first message must request exactly POST_NOTIFICATIONS.
     */
    @Test
    fun firstMessageInAChatAsksForTheNotificationPermission() {
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://bot_1")).get()
        val chat = activity.currentScreen()!!.requireView()
        assertTrue(AppStart.idleUntil { "Daniela" in AppStart.texts(chat) })
        assertNull(shadowOf(activity).lastRequestedPermission)
        chat.findViewById<EditText>(R.id.chatUserMessage).setText("Hi")
        chat.findViewById<View>(R.id.sendMessageButton).performClick()
        assertTrue(AppStart.idleUntil {
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.POST_NOTIFICATIONS)
        })
    }

    /**
     * After the first bot message, sends five messages, each preceded by 500 ms of idle time and
     * each followed by a wait for its reply. No review is requested before the fifth send.
     * Afterwards exactly one request must be logged and KEY_IN_APP_REVIEW_SHOWED must be set.
     */
    @Test
    fun theFifthMessageAsksPlayForAReview() {
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://bot_1")).get()
        val chat = activity.currentScreen() as ChatFragment
        // The first bot message counts as 1, so after message n there are n + 1 replies.
        val replies = { chat.messagesRvAdapter.items.orEmpty().count { it is ChatItem.BotMessage } }
        // The real review manager logs each request it gets (then fails it: there is no Play Store here).
        val reviewRequests = { ShadowLog.getLogsForTag("PlayCore").count { "requestInAppReview" in it.msg } }
        assertTrue(AppStart.idleUntil { replies() == 1 })
        for (n in 1..5) {
            assertEquals(0, reviewRequests())
            // the user takes a moment over each message: the chat drops a send within 500 ms of the last
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            activity.findViewById<EditText>(R.id.chatUserMessage).setText("Message $n")
            activity.findViewById<View>(R.id.sendMessageButton).performClick()
            assertTrue(AppStart.idleUntil { replies() == n + 1 })
        }
        assertTrue(AppStart.idleUntil { reviewRequests() == 1 })
        assertTrue(activity.getSharedPreferences("APP_PREFERENCES", 0).getBoolean("KEY_IN_APP_REVIEW_SHOWED", false))
    }

    /**
     * The app must not have recorded screenshot_made at start, and must record it after a change
     * is notified under the images collection.
     */
    @Test
    fun aScreenshotWhileTheAppIsShownIsRecorded() {
        AppStart.returningUser()
        AppStart.launch().get()
        assertFalse("screenshot_made" in AppStart.recordedEvents().map { it.getString("event_type") })
        // The system saves the screenshot as a new row of the images collection and notifies its uri.
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.contentResolver.notifyChange(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 77), null)
        assertTrue(AppStart.idleUntil { "screenshot_made" in AppStart.recordedEvents().map { it.getString("event_type") } })
    }

    /** From the start to the Explore tab, then its toolbar's preferences button. */
    private fun openPreferences(): MainActivity {
        AppStart.returningUser()
        val activity = AppStart.launch().get()
        assertTrue(AppStart.idleUntil { toolbarWithPreferences(activity.window.decorView) != null })
        toolbarWithPreferences(activity.window.decorView)!!.menu.performIdentifierAction(R.id.menu_preference, 0)
        assertTrue(AppStart.idleUntil { activity.currentScreen() is PreferencesFragment })
        return activity
    }

    /**
     * Depth-first search that skips any hidden subtree, so a preferences toolbar on a screen that
     * is not shown is never returned. The first match in child order wins.
     */
    private fun toolbarWithPreferences(view: View): Toolbar? = when {
        !view.isShown -> null
        view is Toolbar && view.menu.findItem(R.id.menu_preference) != null -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toolbarWithPreferences(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Returns the first EditText in depth-first child order, whether or not it is shown.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The !! fails the test at once if the app has not stored KEY_USER_ANDROID_ID.
     */
    private fun userId(context: Context) =
        context.getSharedPreferences("APP_PREFERENCES", 0).getString("KEY_USER_ANDROID_ID", null)!!
}
