package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.AppStart.standIn
import ai.gardetor.app.botcreation.ui.edit.main.EditBotFragment
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.botprofile.BotProfileFragment
import ai.gardetor.app.ui.main.MainActivity
import ai.gardetor.app.ui.main.tab.MainTabFragment
import ai.gardetor.app.ui.pictureviewer.PictureViewerDialog
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.adapty.Adapty
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.util.UUID
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// a tall screen, so the profile's grid lays out the whole gallery without scrolling
@Config(qualifiers = "h1000dp")
class ProfileStartTest {
    /**
     * Runs after every test, failing ones included, so a user marked paid by openPicture does not
     * carry over into a test that expects the paywall.
     */
    @After
    fun tearDown() = Adapty.setUserPaidForTesting(false)

    /** Opens bot 1's chat from its link, then its profile by the chat's title. */
    private fun openProfile(): MainActivity {
        // Called before launch, because a fresh launch lands on the onboarding, as StartTest
        // checks, and the link could not reach the chat.
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://bot_1")).get()
        // The link names bot 1, whose chat shows the name Daniela; the result of idleUntil is
        // asserted, so a chat that never appears fails here rather than at the click on the title.
        assertTrue(AppStart.idleUntil { "Daniela" in AppStart.texts(activity.window.decorView) })
        activity.findViewById<View>(R.id.tvTitle).performClick()
        assertTrue(AppStart.idleUntil { activity.currentScreen() is BotProfileFragment })
        return activity
    }

    /** Creates a bot of the app's user on the backend stand-in, opens its chat from its link, then its profile; gives its id. */
    private fun openOwnProfile(name: String): Pair<MainActivity, String> {
        AppStart.backend()
        // Creates a private bot with one persona fact; the name is put into the JSON text as it
        // is, so callers pass plain letters and digits.
        val created = standIn("POST", "strapi/api/bots", """{"data":{"name":"$name","private":true,"voice":{"id":2},
            "personaFacts":[{"content":"I grow tomatoes"}],"emotion":"joy","pronoun":"she/her"}}""")
        val id = Regex("\"id\":(\\d+)").find(created)!!.groupValues[1]
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://bot_$id")).get()
        assertTrue(AppStart.idleUntil { name in AppStart.texts(activity.window.decorView) })
        activity.findViewById<View>(R.id.tvTitle).performClick()
        assertTrue(AppStart.idleUntil { activity.currentScreen() is BotProfileFragment })
        return activity to id
    }

    /** The activity's window and those of the dialogs and sheets shown over it. */
    private fun windows(activity: MainActivity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /**
     * Retries while the looper idles, since a label may only appear once a dialog opens; any stops
     * at the first window where the click lands, and the label becomes the failure message.
     */
    private fun tap(activity: MainActivity, text: String) =
        assertTrue(text, AppStart.idleUntil { windows(activity).any { AppStart.click(it, text) } })

    /** Taps the gallery's picture [index] (the tappable Compose nodes that show no text) once the gallery is in. */
    private fun tapPicture(activity: MainActivity, index: Int) {
        // Waits until index is in range, so index 1 needs at least two pictures; the list is then
        // built again for the tap.
        assertTrue(AppStart.idleUntil { pictures(activity.window.decorView).size > index })
        // Runs the node's OnClick semantics action directly instead of sending a touch; !! fails
        // the test if the action carries no lambda.
        pictures(activity.window.decorView)[index].config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Walks the view tree depth first, so the result's order, which index counts in, follows child
     * order: Compose roots give their semantics nodes, other groups recurse and plain views give
     * nothing.
     */
    private fun pictures(view: View): List<SemanticsNode> = when (view) {
        // a device lays out on its next frame; Robolectric draws none, so the test has it done
        is ViewRootForTest -> view.measureAndLayoutForTest().let { pictures(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { pictures(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The unmerged tree keeps each clickable as its own node; children are searched even when the
     * node itself matches, so nested clickables are counted too.
     */
    private fun pictures(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config && !it.hasText() }) + node.children.flatMap { pictures(it) }

    /**
     * Text on any descendant counts, so a clickable row or button holding a label is not taken for
     * a picture.
     */
    private fun SemanticsNode.hasText(): Boolean = SemanticsProperties.Text in config || children.any { it.hasText() }

    /** The paywall the gallery's picture [index] opens for an unpaid user. */
    private fun paywallOnPicture(activity: MainActivity, index: Int): MainSubscriptionDialogFragment {
        // The cast fails the test if the profile is not the current screen; waiting for the
        // paywall's view means it was created, not only added.
        val profile = activity.currentScreen() as BotProfileFragment
        tapPicture(activity, index)
        assertTrue(AppStart.idleUntil { profile.childFragmentManager.fragments.any { it is MainSubscriptionDialogFragment && it.view != null } })
        return profile.childFragmentManager.fragments.single { it is MainSubscriptionDialogFragment } as MainSubscriptionDialogFragment
    }

    /** A user the billing stand-in lets pay restores on the gallery's paywall, then opens picture 2 in the viewer. */
    private fun openPicture(activity: MainActivity): PictureViewerDialog {
        Adapty.setUserPaidForTesting(true)
        // Picture index 1 serves both for the paywall and, after the restore, for the viewer,
        // which is why the viewer is expected on page 1.
        val paywall = paywallOnPicture(activity, 1)
        paywall.requireView().findViewById<View>(R.id.tvRestorePurchase).performClick()
        // With the paid flag set, restore is expected to close the paywall, and the next tap on
        // the same picture opens the viewer instead.
        assertTrue(AppStart.idleUntil { !paywall.isAdded })
        tapPicture(activity, 1)
        val profile = activity.currentScreen() as BotProfileFragment
        assertTrue(AppStart.idleUntil { profile.childFragmentManager.findFragmentByTag("PhotoPreviewDialog")?.view != null })
        val viewer = profile.childFragmentManager.findFragmentByTag("PhotoPreviewDialog") as PictureViewerDialog
        // The pager's first child is taken as the RecyclerView holding the pages, so the test can
        // wait until the page at position 1 shows a loaded bitmap.
        val pages = viewer.requireBinding().previewRecyclerView.getChildAt(0) as RecyclerView
        assertEquals(1, viewer.requireBinding().previewRecyclerView.currentItem)
        assertTrue(AppStart.idleUntil { (pages.findViewHolderForAdapterPosition(1)?.itemView as? ImageView)?.drawable is BitmapDrawable })
        return viewer
    }

    @Test
    fun profileShowsTheBotAndItsGalleryBehindThePaywall() {
        val activity = openProfile()
        assertTrue("Daniela" in AppStart.texts(activity.window.decorView))
        // An unpaid user tapping the first picture gets the paywall; the helper's own assertions
        // are the check.
        paywallOnPicture(activity, 0)
    }

    @Test
    fun reportWithAReasonReachesTheBackend() {
        val activity = openProfile()
        // BOT_ARG gives the Firestore id of the bot on screen; counting its reports first lets the
        // check allow for reports already there.
        val bot = activity.currentScreen()!!.requireArguments().getParcelable<Bot>("BOT_ARG")!!
        val reports = ReportInappropriateCloudDataSource().getReportsCollection(bot.firebaseBotId)
        val before = reports.get().result.documents.size

        tap(activity, "Report inappropriate")
        tap(activity, "Violence")
        // Waits for exactly one new report, then checks that some report carries the chosen
        // reason.
        assertTrue(AppStart.idleUntil { reports.get().result.documents.size == before + 1 })
        assertTrue(reports.get().result.documents.any { it.getString("reason") == "Violence" })
    }

    @Test
    fun deletingTheChatRemovesItAndGoesBackToTheTabs() {
        val activity = openProfile()
        // The user id the app stored picks users_data/<id>/chats/1, bot 1's chat; waiting for it
        // to exist first makes its later absence show that the delete worked.
        val userId = activity.getSharedPreferences("APP_PREFERENCES", 0).getString("KEY_USER_ANDROID_ID", null)!!
        val chat = Firebase.firestore.collection("users_data").document(userId).collection("chats").document("1")
        assertTrue(AppStart.idleUntil { chat.get().result.exists() })

        tap(activity, "Delete chat")
        tap(activity, "OK")
        assertTrue(AppStart.idleUntil { activity.currentScreen() is MainTabFragment })
        assertTrue(AppStart.idleUntil { !chat.get().result.exists() })
    }

    @Test
    fun deletingOwnBotRemovesItFromTheBackendAndGoesBackToTheTabs() {
        // A random four-character suffix keeps the name unique, so the text wait in openOwnProfile
        // matches this run's bot and no other.
        val (activity, id) = openOwnProfile("Dora" + UUID.randomUUID().toString().take(4))
        tap(activity, "Delete character")
        tap(activity, "OK")
        assertTrue(AppStart.idleUntil { activity.currentScreen() is MainTabFragment })
        // The bot counts as gone once fetching it by id fails.
        assertTrue(AppStart.idleUntil { runCatching { standIn("GET", "strapi/api/bots/$id") }.isFailure })
    }

    @Test
    fun editOnOwnBotOpensItsEditScreen() {
        val name = "Edie" + UUID.randomUUID().toString().take(4)
        val (activity, _) = openOwnProfile(name)
        tap(activity, "Edit character")
        assertTrue(AppStart.idleUntil { activity.currentScreen() is EditBotFragment })
        // The edit screen is expected to show the unique name given at creation.
        assertTrue(AppStart.idleUntil { name in AppStart.texts(activity.window.decorView) })
    }

    @Test
    fun clearingOwnBotsHistoryEmptiesTheChat() {
        val (activity, id) = openOwnProfile("Cleo" + UUID.randomUUID().toString().take(4))
        // This user id comes from App's userInteractor; the history for the bot is
        // users_history/<userId>/<botId>, and a document of type bot must be there before
        // clearing.
        val userId = ApplicationProvider.getApplicationContext<App>().userInteractor.getUserId()
        val history = Firebase.firestore.collection("users_history").document(userId).collection(id)
        assertTrue(AppStart.idleUntil { history.get().result.documents.any { it.getString("type") == "bot" } })

        tap(activity, "Clear history")
        tap(activity, "OK")
        assertTrue(AppStart.idleUntil { ShadowToast.getTextOfLatestToast() == "Chat history cleared" })
        // the greeting is gone; only the note that the history was cleared stays
        assertEquals(listOf("history_cleared"), history.get().result.documents.map { it.getString("action") })
    }

    @Test
    fun paidUserSavesAGalleryPictureToTheGallery() {
        val activity = openProfile()
        val viewer = openPicture(activity)
        // The share icon opens a menu whose entries the next step taps by label.
        viewer.requireBinding().shareImageView.performClick()
        tap(activity, "Save to gallery")
        assertTrue(AppStart.idleUntil { ShadowToast.getTextOfLatestToast() == "Saved to gallery" })
        // One row in the media store's images shows the picture was written there exactly once.
        activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { assertEquals(1, it.count) }
    }

    @Test
    fun paidUserSharesAGalleryPictureThroughTheChooser() {
        val activity = openProfile()
        val viewer = openPicture(activity)
        viewer.requireBinding().shareImageView.performClick()
        tap(activity, "Share to another app")
        var chooser: Intent? = null
        // Captures the first activity start Robolectric recorded, which must be the chooser.
        assertTrue(AppStart.idleUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the send intent, whose stream is a content URI of the app's
        // FileProvider; reading bytes from it shows the file behind it exists.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val picture = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("ai.gardetor.app.fileprovider", picture.authority)
        assertTrue(activity.contentResolver.openInputStream(picture)!!.use { it.readBytes().isNotEmpty() })

        // the user picks an app; the system tells the app's receiver which, and the app records it
        val picked = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Send"))
        // Sending the chooser's result IntentSender with EXTRA_CHOSEN_COMPONENT does what the
        // system does after a pick; the test then waits for a content_shared event whose target is
        // that package.
        chooser!!.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!
            .sendIntent(activity, 0, picked, null, null)
        assertTrue(AppStart.idleUntil { "com.example.mail" in AppStart.recordedEvents().filter { it.getString("event_type") == "content_shared" }
            .map { it.getJSONObject("event_properties").optString("target") } })
    }
}
