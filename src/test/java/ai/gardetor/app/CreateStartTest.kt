/*
 * Drives the bot-creation wizard and the bot editor end to end under Robolectric, through
 * MainActivity opened by deep links, and checks the results both on screen and on the backend read
 * back through standIn. Most tests share one path: toSummary opens the create link, runs an avatar
 * step, types a name, optionally taps a voice and continues until the facts field shows.
 * editScreen instead creates a bot over HTTP, opens it by its link and swipes its Chats row to
 * reach the editor. Compose screens are searched through their unmerged semantics trees, found by
 * walking the View tree for ViewRootForTest roots, while View lists are searched by TextView text.
 */
package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.AppStart.standIn
import ai.gardetor.app.botcreation.ui.BotCreationFragment
import ai.gardetor.app.botcreation.ui.dialog.ErrorFactsDialog
import ai.gardetor.app.botcreation.ui.edit.main.EditBotFragment
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.chat.ChatFragment
import ai.gardetor.app.ui.chat.ChatViewModel
import ai.gardetor.app.ui.chat.model.SmartRepliesState
import ai.gardetor.app.ui.main.MainActivity
import ai.gardetor.app.ui.main.tab.MainTabFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 12 and 13 from the start: creating a bot through the wizard (avatar predefined, generated
 * from a prompt or from the gallery; name, voice, facts, create, then its chat), the server's facts
 * check, the public-bot paywall, and editing a bot's voice from the Chats tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // tall enough that the lazy avatar grid shows its predefined avatars
class CreateStartTest {
    /**
     * The facts field's hint: type finds the field by it, and toSummary waits for it to know the
     * summary screen is up.
     */
    private val facts = "Tell us about your character: who they are, what they like, how they talk"

    @Test
    fun botWithPredefinedAvatarIsCreatedAndOpensItsChat() {
        // A random four-character suffix makes the name unlikely to match another bot on the
        // backend, so the text and backend checks find this test's bot.
        val name = "Nora" + UUID.randomUUID().toString().take(4)
        val activity = toSummary(name, voice = "Freya")
        type(activity, facts, "I grow tomatoes\nI live by the sea")
        // click returns false when no visible TextView or Compose node shows the text, so the
        // assert fails at once instead of waiting.
        assertTrue(AppStart.click(activity.window.decorView, "Create character"))

        assertTrue(AppStart.idleUntil { activity.currentScreen() is ChatFragment })
        assertTrue(AppStart.idleUntil { name in AppStart.texts(activity.window.decorView) })
        // Expects two back-stack entries once the chat shows, the same count the create link
        // leaves in JobsStartTest before any wizard step.
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
        // The chat's Bot argument carries the server id used to read the bot back.
        val bot = activity.currentScreen()!!.requireArguments().getParcelable<Bot>(ChatViewModel.BOT_ARG)!!
        val stored = standIn("GET", "strapi/api/bots/${bot.id}?populate=voice,personaFacts")
        // The populate query makes the response include voice and facts. The body is the assertion
        // message, so a failure shows what came back; the voice is matched as its JSON name field.
        assertTrue(stored, listOf(name, "\"name\":\"Freya\"", "I grow tomatoes", "I live by the sea").all { it in stored })
    }

    @Test
    fun tagTappedAfterTwoLinesOfFactsGoesOnALineOfItsOwn() {
        // With voice = null, toSummary taps Continue without choosing a voice.
        val activity = toSummary("Nora", voice = null)
        type(activity, facts, "Kind\nShy")
        // a device lays the row of tags out on its next frame; Robolectric draws none, so the test has it done
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        // A lambda, so each call reads the field's current node instead of one taken before the
        // tap.
        val field = { nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.startsWith("Kind") == true } }
        // the tags are the tappable texts in the row under the facts
        val tag = nodes(activity.window.decorView).first {
            // A tag is a node with both a click action and text, whose top lies below the field's
            // bottom; the first in tree order is taken.
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text in it.config && it.boundsInRoot.top > field().boundsInRoot.bottom
        }
        // Runs the tag's click action directly. idleUntil with a condition that is never true
        // serves throughout as a timed wait.
        tag.config[SemanticsActions.OnClick].action!!()
        AppStart.idleUntil(300) { false }

        // With facts Kind and Shy, the field must read Kind, Shy, then a third line, then one
        // empty line and nothing more. The third line, the tag's text, is not compared.
        val lines = field().config[SemanticsProperties.EditableText].text.split("\n")
        assertEquals(listOf("Kind", "Shy"), lines.take(2))
        assertEquals(listOf(""), lines.drop(3))
    }

    @Test
    fun flaggedFactShowsTheServersErrorDialog() {
        val activity = toSummary("Nora", voice = null)
        // The second fact is expected to be flagged by the backend's facts check, which stops
        // creation on the summary.
        type(activity, facts, "I grow tomatoes\nI am 12 years old")
        assertTrue(AppStart.click(activity.window.decorView, "Create character"))

        val screen = activity.currentScreen() as BotCreationFragment
        // The dialog is a child of BotCreationFragment, not of the activity, so it is searched for
        // in childFragmentManager; single() also requires it to be the only child.
        assertTrue(AppStart.idleUntil { screen.childFragmentManager.fragments.any { it is ErrorFactsDialog } })
        assertTrue((screen.childFragmentManager.fragments.single() as ErrorFactsDialog).dialog!!.isShowing)
        // No chat opens when facts are refused: the creation screen stays current.
        assertTrue(activity.currentScreen() is BotCreationFragment)
    }

    @Test
    fun makingTheBotPublicShowsTheBotBuilderPaywall() {
        val activity = toSummary("Nora", voice = null)
        // The privacy toggle, labelled Private character, is expected to open the paywall among
        // the activity's own fragments.
        assertTrue(AppStart.click(activity.window.decorView, "Private character"))

        assertTrue(AppStart.idleUntil { activity.supportFragmentManager.fragments.any { it is MainSubscriptionDialogFragment } })
        val paywall = activity.supportFragmentManager.fragments.filterIsInstance<MainSubscriptionDialogFragment>().single()
        // The paywall receives where it was opened as paywallPlacesArg, which must equal
        // BOT_BUILDER's id.
        assertEquals(PaywallPlaces.BOT_BUILDER.id, paywall.requireArguments().getString("paywallPlacesArg"))
    }

    @Test
    fun editedVoiceFromTheChatsTabIsSaved() {
        // editScreen leaves EditBotFragment open and returns the bot's server id.
        val (activity, id) = editScreen("Edda")
        val edit = activity.currentScreen()!!.requireView()
        // For voice id 2 set in editScreen, the editor is expected to show Fay, and a Save that is
        // not clickable before any change.
        assertTrue(AppStart.idleUntil { edit.findViewById<TextView>(R.id.botVoiceTextView).text.toString() == "Fay" })
        assertFalse(edit.findViewById<View>(R.id.btnSave).isClickable)

        edit.findViewById<View>(R.id.botVoiceFrameLayout).performClick()
        // The voice screen may not be laid out yet, so the lookup and tap of the masculine filter
        // are retried until performClick reports a handled click.
        assertTrue(AppStart.idleUntil { activity.currentScreen()!!.view?.findViewById<View>(R.id.masculineTextView)?.performClick() == true })
        assertTrue(AppStart.idleUntil { tapView(activity.currentScreen()!!.requireView(), "Marc") })
        // btn_save on the voice screen and btnSave on the editor are different ids.
        activity.currentScreen()!!.requireView().findViewById<View>(R.id.btn_save).performClick()
        assertTrue(AppStart.idleUntil { activity.currentScreen() is EditBotFragment })
        val save = activity.currentScreen()!!.requireView().findViewById<View>(R.id.btnSave)
        // The new voice makes the editor's Save clickable; the wait also covers the editor coming
        // back after the voice screen closes.
        assertTrue(AppStart.idleUntil { save.isClickable })
        save.performClick()

        // Polled on the backend because the save may still be in flight when the click returns.
        assertTrue(AppStart.idleUntil { "\"name\":\"Marc\"" in standIn("GET", "strapi/api/bots/$id?populate=voice") })
        assertTrue(AppStart.idleUntil { activity.currentScreen() is MainTabFragment })
    }

    @Test
    fun botWithGeneratedAvatarIsCreated() {
        val name = "Gena" + UUID.randomUUID().toString().take(4)
        val prompt = "Shy geek wearing big glasses " + name
        // The avatar step here generates an image in a modal bottom sheet, whose nodes live in
        // another window and are reached through sheet.
        val activity = toSummary(name, voice = null) { activity ->
            assertTrue(AppStart.idleUntil { AppStart.click(activity.window.decorView, "Generate") })
            // The sheet's prompt field is the node with a SetText action; it is polled because the
            // sheet appears over later frames.
            assertTrue(AppStart.idleUntil { sheet(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } })
            sheet(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!(AnnotatedString(prompt))
            AppStart.idleUntil(300) { false }
            // icon buttons (not the scrim, nor the drag handle): close and done at the sheet's top, generate at its foot
            val buttons = {
                sheet(activity).filter {
                    // Buttons are clickable nodes with no text, a width, no content description
                    // and no long click, filters that leave out the scrim and the drag handle.
                    it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() && it.boundsInRoot.width > 0 &&
                        SemanticsProperties.ContentDescription !in it.config && SemanticsActions.OnLongClick !in it.config
                }
            }
            // The button with the largest top edge, the one at the sheet's foot, starts
            // generation.
            buttons().maxBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!()
            // Done is the rightmost of the buttons sharing the smallest top. As a lambda it
            // re-reads the sheet after generation.
            val done = { buttons().filter { it.boundsInRoot.top == buttons().minOf { b -> b.boundsInRoot.top } }.maxBy { it.boundsInRoot.left } }
            // Done stays disabled until generation has produced an image.
            assertTrue(AppStart.idleUntil { SemanticsProperties.Disabled !in done().config })
            done().config[SemanticsActions.OnClick].action!!()
        }
        // The avatar reaches the next screen as the avatar_path argument, here a uri whose path is
        // a local file.
        val path = activity.currentScreen()!!.requireArguments().getString("avatar_path")!!
        // Asks the backend again for the same prompt and compares its Base64 img1 with the file's
        // bytes; this holds only if the backend answers a given prompt the same way each time.
        val sent = JSONObject(standIn("POST", "image_generation/v1/txt2avatar", """{"prompt":"$prompt","n":1}"""))
        assertEquals(sent.getString("img1"), Base64.getEncoder().encodeToString(File(Uri.parse(path).path!!).readBytes()))
        type(activity, facts, "I grow tomatoes")
        assertTrue(AppStart.click(activity.window.decorView, "Create character"))

        assertTrue(AppStart.idleUntil { activity.currentScreen() is ChatFragment })
        val bot = activity.currentScreen()!!.requireArguments().getParcelable<Bot>(ChatViewModel.BOT_ARG)!!
        // A /files/uploads/ url in the stored bot shows the avatar was uploaded when the bot was
        // created.
        assertTrue("/files/uploads/" in standIn("GET", "strapi/api/bots/${bot.id}"))
    }

    @Test
    fun botWithAvatarFromTheGalleryIsCreated() {
        val name = "Gala" + UUID.randomUUID().toString().take(4)
        val picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000")
        val activity = toSummary(name, voice = null) { activity ->
            assertTrue(AppStart.idleUntil { AppStart.click(activity.window.decorView, "From gallery") })
            AppStart.idleUntil(300) { false }
            // Robolectric records the picker launch instead of starting it, and returns it here.
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
            // the picker's answer: a content uri the media provider serves
            shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(jpeg()))
            // Delivers RESULT_OK with the uri to the same intent that was started, as the picker
            // would.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        }
        // A gallery avatar is passed on as its content uri unchanged.
        assertEquals(picked.toString(), activity.currentScreen()!!.requireArguments().getString("avatar_path"))
        type(activity, facts, "I grow tomatoes")
        assertTrue(AppStart.click(activity.window.decorView, "Create character"))

        assertTrue(AppStart.idleUntil { activity.currentScreen() is ChatFragment })
        val bot = activity.currentScreen()!!.requireArguments().getParcelable<Bot>(ChatViewModel.BOT_ARG)!!
        assertTrue("/files/uploads/" in standIn("GET", "strapi/api/bots/${bot.id}"))
    }

    /**
     * A 64 by 64 bitmap compressed to JPEG at quality 100, bytes the content resolver serves for
     * the picked uri.
     */
    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it)
    }.toByteArray()

    /** A bot of the user's on the stand-in, opened by its link, then edited from the Chats tab. */
    private fun editScreen(prefix: String): Pair<MainActivity, String> {
        val name = prefix + UUID.randomUUID().toString().take(4)
        AppStart.backend()
        // Created as the app's user, so the bot is the user's own and its Chats row offers Edit.
        val created = standIn("POST", "strapi/api/bots", """{"data":{"name":"$name","private":true,"voice":{"id":2},
            "personaFacts":[{"content":"I grow tomatoes"}],"emotion":"joy","pronoun":"she/her"}}""")
        // The first "id": number in the response is taken as the bot's id.
        val id = Regex("\"id\":(\\d+)").find(created)!!.groupValues[1]
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://bot_$id")).get()
        val chat = activity.currentScreen() as ChatFragment
        // Back presses are counted against the smart replies, so they must be shown first.
        assertTrue(AppStart.idleUntil { chat.viewModelMessages().state.smartRepliesState is SmartRepliesState.Shown })
        // the first back hides the smart replies, the second closes the chat
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); AppStart.idleUntil(1000) { false } }
        assertTrue(AppStart.idleUntil { activity.currentScreen() is MainTabFragment })
        // Setting the selected item switches to the Chats tab as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.pageChats
        assertTrue(AppStart.idleUntil { name in AppStart.texts(activity.window.decorView) })
        // a row of the user's own bot shows Edit once swiped open
        val row = row(activity.window.decorView, name)!!
        // swipe draws the row after each move so its MotionLayout reaches the open state.
        AppStart.swipe(row)
        assertTrue(row.findViewById<View>(R.id.editImageButton).isShown)
        row.findViewById<View>(R.id.editImageButton).performClick()
        assertTrue(AppStart.idleUntil { activity.currentScreen() is EditBotFragment })
        return activity to id
    }

    /** Opens creation by its link, picks an avatar (a predefined one unless told), names the bot, picks a voice, on to the summary. */
    private fun toSummary(name: String, voice: String?, avatar: (MainActivity) -> Unit = ::predefinedAvatar): MainActivity {
        // Marks onboarding as done before launching, as every link test here does.
        AppStart.returningUser()
        val activity = AppStart.launch(Uri.parse("gardetor://create")).get()
        // The default avatar step taps a predefined avatar; the generation and gallery tests pass
        // their own step.
        avatar(activity)
        assertTrue(AppStart.idleUntil { "Character name" in AppStart.texts(activity.window.decorView) })
        type(activity, "Character name", name)
        assertTrue(AppStart.click(activity.window.decorView, "Continue"))
        // A timed wait for the voice screen to come up after Continue.
        AppStart.idleUntil(500) { false }
        if (voice != null) {
            // the voice list is a View in Compose: a frame's measure and layout gives it its rows
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            // Retried until the row's TextView exists and an ancestor with a click listener
            // handles the tap.
            assertTrue(AppStart.idleUntil { tapView(activity.window.decorView, voice) })
        }
        assertTrue(AppStart.click(activity.window.decorView, "Continue"))
        assertTrue(AppStart.idleUntil { facts in AppStart.texts(activity.window.decorView) })
        return activity
    }

    private fun predefinedAvatar(activity: MainActivity) {
        val avatar = nodes(activity.window.decorView).first {
            // An avatar is a clickable node with no text and wider than 48 px; the first in tree
            // order is tapped.
            it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() && it.boundsInRoot.width > 48
        }
        avatar.config[SemanticsActions.OnClick].action!!()
    }

    /** Types [text] into the Compose text field that shows [hint]. */
    private fun type(activity: MainActivity, hint: String, text: String) {
        val field = nodes(activity.window.decorView).first {
            // hint in texts(it) matches the field's placeholder, which texts gathers from the
            // node's children.
            it.config.getOrNull(SemanticsActions.SetText) != null && hint in texts(it)
        }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        AppStart.idleUntil(300) { false }
    }

    /** Taps the list row that shows [text], in a View list, also one hosted in Compose. */
    private fun tapView(view: View, text: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        // The TextView may have no listener itself, so the walk climbs the parents to the first
        // view with one; false when none has.
        view is TextView && view.text?.toString() == text ->
            generateSequence(view as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }?.performClick() == true
        view is ViewGroup -> (0 until view.childCount).any { tapView(view.getChildAt(it), text) }
        else -> false
    }

    /** The Chats list row whose title is [name]. */
    private fun row(view: View, name: String): View? = when {
        // The row is the title's direct parent: the view swipe drags and the one holding
        // editImageButton.
        view is TextView && view.id == R.id.titleTextView && view.text?.toString() == name -> view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), name) }
        else -> null
    }

    /** The nodes of windows other than the activity's own, e.g. a modal bottom sheet's. */
    private fun sheet(activity: MainActivity): List<SemanticsNode> {
        // Dialogs and sheets add their own root views to the window manager, not to the activity's
        // decor; WindowManagerGlobal's mViews field, read by reflection, lists every root.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().filter { it !== activity.window.decorView }.flatMap { nodes(it) }
    }

    /**
     * Compose hosts can sit anywhere in a View tree, so each ViewRootForTest under the view is
     * collected.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unmerged trees keep each node's own text and actions apart, which the searches by action
     * depend on.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Depth-first, parent before children, so first() picks the earliest match in tree order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Texts of a node and all its descendants, so a match can be on any child.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }
}
