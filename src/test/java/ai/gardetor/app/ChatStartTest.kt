/*
 * Runs the app under Robolectric from a deep link into one bot's chat, works its views like a
 * user, and checks three things: the adapter's items, the texts on screen and the requests that
 * BackendStub records. Each test starts from openChat, which sets up a returning user, runs an
 * optional set-up step with that user's id, opens the chat and waits for the greeting. Actions and
 * checks are polled through AppStart.idleUntil, because replies, popups and sheets arrive
 * asynchronously. Feature switches are written to the app's config preferences or to
 * FirebaseRemoteConfig.Server.values, and the latter are removed in finally blocks so later tests
 * keep the defaults.
 */
package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import ai.gardetor.app.data.source.local.model.ChatItemData
import ai.gardetor.app.di.DatabaseModule
import ai.gardetor.app.ui.chat.ChatFragment
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.SmartRepliesState
import ai.gardetor.app.ui.chats.ChatsFragment
import ai.gardetor.app.ui.main.MainActivity
import ai.gardetor.app.ui.main.tab.MainTabFragment
import ai.gardetor.app.ui.subscription.EnergyDialogFragment
import ai.gardetor.app.ui.subscription.LipsyncSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.backendstub.BackendStub
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
// a tall screen, so the list between the top bar and the input shows a short conversation whole (a photo's box is tall,
// and while the store's bar shows the list keeps 200dp free under its last row)
@Config(qualifiers = "h1000dp")
class ChatStartTest {
    @Test
    fun sentMessageGetsAReplyAndBothStayInHistory() {
        // The fragment is taken from the launched activity, so its adapter and popup can be read
        // directly.
        val (activity, chat) = openChat()
        send(activity, "Hello there")
        // Two bot texts means the greeting and the reply, and the reply must also be drawn in the
        // list, not only held by the adapter.
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && botTexts(chat).last() in AppStart.texts(activity.findViewById(R.id.rvMessages)) })
        val reply = botTexts(chat).last()
        // The reply must not contain the name that the chat's row shows as its title.
        assertTrue(reply, "Daniela" !in reply)

        // The chat opened again shows what was said, from the stored history.
        val again = AppStart.launch(Uri.parse("gardetor://bot_1")).get().currentScreen() as ChatFragment
        assertTrue(AppStart.idleUntil { botTexts(again).size == 2 })
        // mapNotNull keeps only user and bot texts, and drop(1) removes the greeting; for example,
        // greeting, Hello there and the reply leave Hello there followed by the reply.
        assertEquals(listOf("Hello there", reply), again.messagesRvAdapter.items!!.mapNotNull { text(it) }.drop(1))
    }

    @Test
    fun chatsListShowsTheOpenedChatAndReopensIt() {
        val (activity, _) = openChat()
        val row = chatRow(activity)
        // The row's title is the bot's name.
        assertEquals(listOf("Daniela"), AppStart.texts(row.findViewById(R.id.titleTextView)))

        // The row takes taps through its touch listener (a tap or a swipe).
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { shadowOf(row).onTouchListener.onTouch(row, MotionEvent.obtain(0, 0, it, 10f, 10f, 0)) }
        // The tap reopens the chat screen, and the greeting alone shows there.
        assertTrue(AppStart.idleUntil { activity.currentScreen() is ChatFragment })
        assertTrue(AppStart.idleUntil { botTexts(activity.currentScreen() as ChatFragment).size == 1 })
    }

    @Test
    fun chatDeletedFromTheListLosesItsHistory() {
        val (activity, chat) = openChat()
        send(activity, "Hello there")
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 })
        val row = chatRow(activity)
        val delete = row.findViewById<View>(R.id.deleteImageButton)
        // Delete shows once the row is swiped open; a built-in bot's chat holds nothing to edit.
        assertFalse(delete.isShown)
        // The swipe reveals the row's buttons.
        AppStart.swipe(row)
        assertTrue(delete.isShown)
        assertFalse(row.findViewById<View>(R.id.editImageButton).isShown)
        delete.performClick()
        // The result is not asserted, because the next line fails anyway if no dialog appears.
        AppStart.idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The row leaves the window once the chat is gone from the list.
        assertTrue(AppStart.idleUntil { !row.isAttachedToWindow })

        // Opened again, the chat starts over with a greeting.
        val again = AppStart.launch(Uri.parse("gardetor://bot_1")).get().currentScreen() as ChatFragment
        // A single bot text means only a new greeting.
        assertTrue(AppStart.idleUntil { botTexts(again).size == 1 })
        assertTrue(again.messagesRvAdapter.items!!.none { it is ChatItem.UserMessage })
    }

    @Test
    fun dailyLimitSuspendsTheChatAndOffersThePaywall() {
        // With a limit of one message, the first send suspends the chat, and commit writes the
        // values before the chat opens.
        config().edit().putLong("android_abMessagesLimit", 1).putLong("android_abMessagesCooldownTimer", 10).commit()
        val (activity, chat) = openChat()
        send(activity, "Hello there")
        assertTrue(AppStart.idleUntil { activity.findViewById<View>(R.id.chatSuspendMessageWidget).isShown })
        // The input row hides while the countdown shows.
        assertTrue(!activity.findViewById<View>(R.id.writeMessageLinearLayout).isShown)

        activity.findViewById<View>(R.id.suspendTimerContinueTextView).performClick()
        // The continue button opens the main subscription dialog with the messages_limit
        // placement.
        assertTrue(AppStart.idleUntil { paywall(chat) == "messages_limit" })
    }

    @Test
    fun regenerateReplacesTheLastReply() {
        val (activity, chat) = openChat()
        send(activity, "Hello there")
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && botTexts(chat).last() in AppStart.texts(activity.findViewById(R.id.rvMessages)) })
        val first = botTexts(chat).last()

        // rowView searches from the last row, so this is the newest reply's regenerate button.
        rowView(activity.findViewById(R.id.rvMessages), R.id.regenerateImageView)!!.performClick()
        // The count stays at two, so the new reply replaces the old one instead of adding another.
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && botTexts(chat).last() != first })
        // The whole window is checked, not only the list.
        assertTrue(first !in AppStart.texts(activity.window.decorView))
    }

    @Test
    fun upvoteIsSentToTheBackend() {
        val (activity, chat) = openChat()
        send(activity, "Hello there")
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && botTexts(chat).last() in AppStart.texts(activity.findViewById(R.id.rvMessages)) })
        // The count is taken first because records from earlier tests stay in BackendStub; only
        // the new entry matters.
        val before = BackendStub.records("/reactions/v2/add_reaction").size

        rowView(activity.findViewById(R.id.rvMessages), R.id.upvoteImageView)!!.performClick()
        assertTrue(AppStart.idleUntil { BackendStub.records("/reactions/v2/add_reaction").size == before + 1 })
        val sent = BackendStub.records("/reactions/v2/add_reaction").last()
        // The request body must contain the reply's text.
        assertTrue(sent, botTexts(chat).last() in sent)
    }

    @Test
    fun downvoteWithAReasonIsSentToTheBackend() {
        val (activity, chat) = openChat()
        send(activity, "Hello there")
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && botTexts(chat).last() in AppStart.texts(activity.findViewById(R.id.rvMessages)) })

        rowView(activity.findViewById(R.id.rvMessages), R.id.downvoteImageView)!!.performClick()
        val boring = context.getString(R.string.chat_message_reaction_item_boring)
        // The popup may not exist yet, so finding and tapping the reason is retried until the tap
        // succeeds.
        assertTrue(AppStart.idleUntil { chat.popupWindow?.let { tap(it.contentView, boring) } == true })
        // The reason reaches the backend as the quoted string boring, alongside the reply's text.
        assertTrue(AppStart.idleUntil { BackendStub.records("/reactions/v2/add_reaction").any { botTexts(chat).last() in it && "\"boring\"" in it } })
    }

    @Test
    fun botMessageIsEditedThenDeleted() {
        val (activity, chat) = openChat()
        send(activity, "Hello there")
        val rv = activity.findViewById<RecyclerView>(R.id.rvMessages)
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && botTexts(chat).last() in AppStart.texts(rv) })
        val reply = botTexts(chat).last()

        // Tapping the reply's text opens the message menu popup.
        assertTrue(AppStart.click(rv, reply))
        assertTrue(tap(chat.popupWindow!!.contentView, "Edit"))
        // Waits until the edit dialog has a view, then types into its own input and send button.
        AppStart.idleUntil { chat.childFragmentManager.findFragmentByTag("EditMessageDialog")?.view != null }
        val edit = chat.childFragmentManager.findFragmentByTag("EditMessageDialog")!!.requireView()
        edit.findViewById<EditText>(R.id.chatUserMessage).setText("I prefer jazz.")
        edit.findViewById<View>(R.id.sendMessageButton).performClick()
        assertTrue(AppStart.idleUntil { "I prefer jazz." in AppStart.texts(rv) })
        // The edited text also goes to the backend.
        assertTrue(AppStart.idleUntil { BackendStub.records("/reactions/v1/add_edited_message").any { "I prefer jazz." in it } })

        assertTrue(AppStart.click(rv, "I prefer jazz."))
        assertTrue(tap(chat.popupWindow!!.contentView, "Delete"))
        // A deleted message stays in the list as its own item type, without its text.
        assertTrue(AppStart.idleUntil { chat.messagesRvAdapter.items!!.any { it is ChatItem.DeletedMessage } })
        assertTrue("I prefer jazz." !in AppStart.texts(rv))
        assertTrue(AppStart.idleUntil { BackendStub.records("/reactions/v1/add_deleted_message").any { "I prefer jazz." in it } })
    }

    @Test
    fun smartReplyIsSentWithATap() {
        val (activity, chat) = openChat()
        val first = activity.findViewById<TextView>(R.id.replyFirst)
        // Smart replies show by themselves after the greeting.
        assertTrue(AppStart.idleUntil { first.isShown })
        val said = first.text.toString()
        // A single tap sends the reply, and the bot answers it.
        first.performClick()
        assertTrue(AppStart.idleUntil { said in AppStart.texts(activity.findViewById(R.id.rvMessages)) && botTexts(chat).size == 2 })
    }

    @Test
    fun unmuteIsBehindTheLipsyncPaywall() {
        val (activity, chat) = openChat()
        val sound = activity.findViewById<View>(R.id.muteChatImageView)
        // The sound button shows because lipsync is available in this chat.
        assertTrue(sound.isShown)
        sound.performClick()
        assertTrue(AppStart.idleUntil { chat.childFragmentManager.fragments.any { it is LipsyncSubscriptionDialogFragment } })
    }

    @Test
    fun photoReplyIsBlurredBehindThePaywall() {
        val (activity, chat) = openChat()
        // This message leads to a photo reply.
        send(activity, "Send me a photo")
        assertTrue(AppStart.idleUntil { chat.messagesRvAdapter.items!!.any { it is ChatItem.PhotoBotMessage } })

        // Tapping the blurred photo opens the main paywall with the blurred_photo placement.
        rowView(activity.findViewById(R.id.rvMessages), R.id.photoImageView)!!.performClick()
        assertTrue(AppStart.idleUntil { paywall(chat) == "blurred_photo" })
    }

    @Test
    fun giftCostsEnergyAndTheBotThanks() {
        config().edit().putBoolean("android_abStore", true).commit()
        // The user starts with 7 energy, set in the cloud before the chat opens.
        val (activity, chat) = openChat { user -> energy(user, 7L) }
        assertTrue(AppStart.idleUntil { AppStart.click(activity.findViewById(R.id.storeComposeView), "Gifts") })
        val store = { chat.childFragmentManager.findFragmentByTag("StoreBottomSheet")?.view }
        assertTrue(AppStart.idleUntil { store()?.let { AppStart.click(it, "Gifts") } == true })
        // The item labelled 5 may only be reachable after the store's list scrolls, so each try
        // first advances the looper's clock.
        assertTrue(AppStart.idleUntil { scrolled(); store()?.let { AppStart.click(it, "5") } == true })

        assertTrue(AppStart.idleUntil { chat.messagesRvAdapter.items!!.any { it is ChatItem.GiftMessage } })
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && "gift" in botTexts(chat).last() })
        // Seven minus five leaves 2 energy after the gift.
        assertEquals(2L, energy(chat.viewModelMessages().userInteractor.getUserId()))

        // Ten is more than is left: the energy paywall instead.
        AppStart.click(activity.findViewById(R.id.storeComposeView), "Gifts")
        assertTrue(AppStart.idleUntil { store()?.let { AppStart.click(it, "Gifts") } == true })
        // The item labelled 10 costs more than the 2 left, so the energy dialog opens instead of a
        // gift being sent.
        assertTrue(AppStart.idleUntil { scrolled(); store()?.let { AppStart.click(it, "10") } == true })
        assertTrue(AppStart.idleUntil { chat.childFragmentManager.fragments.any { it is EnergyDialogFragment } })
    }

    @Test
    fun copiedMessageIsOnTheClipboard() {
        val (activity, chat) = openChat()
        val rv = activity.findViewById<RecyclerView>(R.id.rvMessages)
        // single also checks that the greeting is the only bot message.
        val greeting = botTexts(chat).single()
        assertTrue(AppStart.idleUntil { AppStart.click(rv, greeting) })
        assertTrue(tap(chat.popupWindow!!.contentView, "Copy"))
        // The condition is never true, so this only idles, giving the copy event time to reach the
        // clipboard.
        AppStart.idleUntil(500) { false }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(greeting, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun surveyAfterTheConfiguredMessageCountSendsTheRating() {
        // Setting this to 1 makes the survey appear after one message.
        FirebaseRemoteConfig.Server.values["android_chat_review_messages"] = "1"
        try {
            val (activity, chat) = openChat()
            send(activity, "Hello there")
            val rv = activity.findViewById<RecyclerView>(R.id.rvMessages)
            // Maps each row on screen to its adapter position and returns the first row whose item
            // is a survey.
            val survey = { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { chat.messagesRvAdapter.items!![rv.getChildAdapterPosition(it)] is ChatItem.Survey } }
            assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && survey() != null })
            val before = BackendStub.records("/dialog_quality_survey/v1/submit_survey_results").size

            // The fourth of the five stars.
            assertTrue(clickables(survey()!!)[3]())
            // Exactly one new submission is expected, counted from before.
            assertTrue(AppStart.idleUntil { BackendStub.records("/dialog_quality_survey/v1/submit_survey_results").size == before + 1 })
            assertTrue(BackendStub.records("/dialog_quality_survey/v1/submit_survey_results").last().contains("\"chat_score\":4"))

            // "Rate this chat" opens a sheet that rates each part of the chat in turn and sends them all.
            assertTrue(AppStart.idleUntil { scrolled(); AppStart.click(survey()!!, "Rate this chat") })
            val sheet = { chat.childFragmentManager.findFragmentByTag("SurveyBottomSheet")?.view }
            // The five titles are waited for in order, one per page of the sheet.
            listOf(R.string.chat_survey_chat_engagement_title, R.string.chat_survey_memory_title, R.string.chat_survey_role_consistency_title,
                R.string.chat_survey_intelligence_title, R.string.chat_survey_photos_title).forEach { title ->
                assertTrue(AppStart.idleUntil { scrolled(); sheet()?.let { context.getString(title) in AppStart.texts(it) } == true })
                assertTrue(clickables(sheet()!!)[2]()) // the third star, before the top bar's back and skip
            }
            assertTrue(AppStart.idleUntil { scrolled(); sheet()?.let { AppStart.click(it, "Send") } == true })
            // The sheet's submission is the second one since the count was taken.
            assertTrue(AppStart.idleUntil { BackendStub.records("/dialog_quality_survey/v1/submit_survey_results").size == before + 2 })
            // The general score of 4 from the first tap is sent again together with the third-star
            // scores of 3.
            assertTrue(BackendStub.records("/dialog_quality_survey/v1/submit_survey_results").last().let { "\"chat_score\":4" in it && "\"memory_score\":3" in it && "\"photos_score\":3" in it })
        } finally {
            FirebaseRemoteConfig.Server.values.remove("android_chat_review_messages")
        }
    }

    @Test
    fun leavingTheFifthChatAsksForARatingWhoseButtonOpensTheDetailedSurvey() = surveyOnLeavingTheFifthChat { _, chat, dialog ->
        assertTrue(clickables(dialog()!!)[3]()) // the fourth of the five stars
        assertTrue(AppStart.idleUntil { AppStart.click(dialog()!!, context.getString(R.string.chat_message_survey_finished_action)) })
        assertTrue(AppStart.idleUntil { chat.childFragmentManager.findFragmentByTag("SurveyBottomSheet") != null })
    }

    @Test
    fun closingTheRatingDialogLeavesTheChat() = surveyOnLeavingTheFifthChat { activity, _, dialog ->
        assertTrue(clickables(dialog()!!).last()()) // the close icon, after the five stars
        assertTrue(AppStart.idleUntil { activity.currentScreen() is MainTabFragment })
    }

    /** A user with four other chats leaves this one while the rating dialog always shows, then acts [inDialog]. */
    private fun surveyOnLeavingTheFifthChat(inDialog: (MainActivity, ChatFragment, () -> View?) -> Unit) {
        // A probability of 100 makes the rating dialog show on leaving the chat.
        FirebaseRemoteConfig.Server.values["android_chat_review_probability"] = "100"
        try {
            // Four chats before this one (Room refuses the main thread).
            val (activity, chat) = openChat {
                thread {
                    DatabaseModule().provideAppDatabase(context).apply {
                        (2..5).forEach { chatsDao().insertChat(ChatItemData("$it", false, "default", null, listOf("$it"), "$it", 0, 0, null, null)) }
                        close()
                    }
                }.join()
            }
            // The replies must show first, so that the first back press below is spent hiding
            // them.
            assertTrue(AppStart.idleUntil { chat.viewModelMessages().state.smartRepliesState is SmartRepliesState.Shown })
            // The first back hides the smart replies, the second leaves the chat.
            activity.onBackPressedDispatcher.onBackPressed()
            // Idles so that hiding the replies finishes before the next press.
            AppStart.idleUntil(1000) { false }
            activity.onBackPressedDispatcher.onBackPressed()
            // The dialog is looked up by tag in the chat's child fragment manager.
            val dialog = { chat.childFragmentManager.findFragmentByTag("SurveyDialogFragment")?.view }
            assertTrue(AppStart.idleUntil { dialog() != null })
            inDialog(activity, chat, dialog)
        } finally {
            FirebaseRemoteConfig.Server.values.remove("android_chat_review_probability")
        }
    }

    @Test
    fun writtenFeedbackOnADownvotedReplyIsSentToTheBackend() {
        val (activity, chat) = openChat()
        send(activity, "Hello there")
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 2 && botTexts(chat).last() in AppStart.texts(activity.findViewById(R.id.rvMessages)) })

        rowView(activity.findViewById(R.id.rvMessages), R.id.downvoteImageView)!!.performClick()
        val write = context.getString(R.string.chat_message_reaction_item_write_feedback)
        assertTrue(AppStart.idleUntil { chat.popupWindow?.let { tap(it.contentView, write) } == true })
        // The feedback sheet is looked up by its tag.
        val sheet = { chat.childFragmentManager.findFragmentByTag("BottomSheetFragment")?.view }
        assertTrue(AppStart.idleUntil { sheet() != null })
        sheet()!!.findViewById<EditText>(R.id.feedbackEditText).setText("Too short an answer")
        sheet()!!.findViewById<View>(R.id.submitButton).performClick()
        // The written text reaches the backend together with the downvoted reply's text.
        assertTrue(AppStart.idleUntil { BackendStub.records("/reactions/v1/add_text_feedback").any { "Too short an answer" in it && botTexts(chat).last() in it } })
    }

    @Test
    fun selfieFromTheStoreAsksForAPhotoAndOneArrives() {
        // The store flag must be set before the chat opens.
        config().edit().putBoolean("android_abStore", true).commit()
        val (activity, chat) = openChat()
        assertTrue(AppStart.idleUntil { AppStart.click(activity.findViewById(R.id.storeComposeView), "Selfies") })
        val store = { chat.childFragmentManager.findFragmentByTag("StoreBottomSheet")?.view }
        assertTrue(AppStart.idleUntil { scrolled(); store()?.let { AppStart.click(it, "beach") } == true })

        // Picking the beach selfie sends this request text in the user's name, and a photo message
        // follows.
        assertTrue(AppStart.idleUntil { "Send me a selfie from the beach" in AppStart.texts(activity.findViewById(R.id.rvMessages)) })
        assertTrue(AppStart.idleUntil { chat.messagesRvAdapter.items!!.any { it is ChatItem.PhotoBotMessage } })
    }

    /** The store's tabs scroll its list in frames of the main looper's clock. */
    private fun scrolled() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The user's energy in the cloud; sets it first when [set] is given. */
    private fun energy(user: String, set: Long? = null): Long? {
        // Each user has one document in the users_energy collection, keyed by the user id.
        val doc = Firebase.firestore.collection("users_energy").document(user)
        // The write replaces the document with the id and the new energy value.
        if (set != null) doc.set(hashMapOf("userId" to user, "energy" to set))
        // getLong gives null when the document has no energy field.
        return doc.get().result.getLong("energy")
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * The app reads its config switches from this preferences file.
     */
    private fun config() = context.getSharedPreferences("ai.gardetor.app.config", 0)

    /** A returning user of their own (the backend stand-in outlives one test) opens Daniela's chat and gets her greeting. */
    private fun openChat(setUp: (String) -> Unit = {}): Pair<MainActivity, ChatFragment> {
        // Gives each test a user of its own, because BackendStub keeps its state between tests.
        AppStart.returningUser()
        // The app made this test's user when it was created.
        setUp(context.getSharedPreferences("APP_PREFERENCES", 0).getString("KEY_USER_ANDROID_ID", null)!!)
        val activity = AppStart.launch(Uri.parse("gardetor://bot_1")).get()
        val chat = activity.currentScreen() as ChatFragment
        // One bot text, the greeting, means the chat is ready.
        assertTrue(AppStart.idleUntil { botTexts(chat).size == 1 })
        return activity to chat
    }

    /** Leaves the chat for the Chats tab and finds the chat's row there. */
    private fun chatRow(activity: MainActivity): View {
        // Back hides the smart replies while they show (they may come again after a reply), then leaves the chat.
        assertTrue(AppStart.idleUntil {
            // Each try presses back once, then waits up to 1000 for the main tabs; if that press
            // only hid the replies, the outer wait tries again.
            activity.onBackPressedDispatcher.onBackPressed()
            AppStart.idleUntil(1000) { activity.currentScreen() is MainTabFragment }
        })
        // Selecting the tab switches the main screen to the chat list.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.pageChats
        assertTrue(AppStart.idleUntil { activity.currentScreen()!!.childFragmentManager.fragments.any { it is ChatsFragment && it.view != null } })
        val list = activity.currentScreen()!!.childFragmentManager.fragments.single { it is ChatsFragment }
            .requireView().findViewById<RecyclerView>(R.id.chatItemsListRecyclerView)
        // A row with a delete button means the list has been drawn.
        assertTrue(AppStart.idleUntil { rowView(list, R.id.deleteImageButton) != null })
        // single fails unless exactly one row shows, so the user has only this chat.
        return (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<View>(R.id.deleteImageButton) != null }
    }

    private fun send(activity: MainActivity, message: String) {
        activity.findViewById<EditText>(R.id.chatUserMessage).setText(message)
        // Sends through the real send button, so its throttled click listener is used.
        activity.findViewById<View>(R.id.sendMessageButton).performClick()
        // Returns only after the sent text shows in the list.
        assertTrue(AppStart.idleUntil { message in AppStart.texts(activity.findViewById(R.id.rvMessages)) })
    }

    /**
     * The bot texts in list order, empty while the adapter has no items, so the last entry is the
     * newest reply.
     */
    private fun botTexts(chat: ChatFragment): List<String> =
        chat.messagesRvAdapter.items.orEmpty().filterIsInstance<ChatItem.BotMessage>().map { it.botChatMessage.message }

    private fun text(item: ChatItem): String? = when (item) {
        is ChatItem.BotMessage -> item.botChatMessage.message
        is ChatItem.UserMessage -> item.userChatMessage.message
        else -> null
    }

    /** The view with [id] in the list's last row that has one. */
    private fun rowView(list: RecyclerView, id: Int): View? =
        (list.childCount - 1 downTo 0).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(id) }

    /** Taps [text] under [root] the way a finger does: the nearest clickable view holding it takes the tap. */
    private fun tap(root: View, text: String): Boolean {
        // Finds the first TextView in depth-first order whose text matches exactly.
        var view: View? = allViews(root).firstOrNull { it is TextView && it.text.toString() == text }
        // Climbs to the nearest clickable ancestor, as a real tap would, and the result is false
        // if there is none.
        while (view != null && !view.isClickable) view = view.parent as? View
        return view?.performClick() ?: false
    }

    /** The click actions of the Compose nodes under [view], in the order they are laid out. */
    private fun clickables(view: View): List<() -> Boolean> {
        // Visits a node before its children, so a parent's click comes before those nested under
        // it.
        fun walk(node: SemanticsNode): List<() -> Boolean> =
            listOfNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action) + node.children.flatMap { walk(it) }
        // Only Compose host views carry semantics, so the search covers each Compose root under
        // the view.
        return allViews(view).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Reads the placement argument of the first main subscription dialog, or null when none is
     * showing.
     */
    private fun paywall(chat: ChatFragment): String? = chat.childFragmentManager.fragments
        .filterIsInstance<MainSubscriptionDialogFragment>().firstOrNull()?.arguments?.getString("paywallPlacesArg")
}
