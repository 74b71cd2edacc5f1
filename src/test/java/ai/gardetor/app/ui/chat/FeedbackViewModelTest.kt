/*
 * Checks that FeedbackViewModel sends text feedback to one of two places. After initialize with a
 * bot reply, a submit posts to the /reactions/v1/add_text_feedback endpoint recorded by
 * BackendStub. Without initialize, a submit writes a document to the Firestore users_feedback
 * collection. Each test builds its own view model through viewModel(), then polls with idleUntil,
 * because the submission finishes asynchronously. tearDown stops the backend fixture after every
 * test.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.data.repository.FeedbackRepositoryImpl
import ai.gardetor.app.data.source.remote.cloud.FeedbackCloudDataSource
import ai.gardetor.app.di.NetworkModule
import ai.gardetor.app.domain.interactor.FeedbackInteractor
import ai.gardetor.app.domain.models.chat.MessageContext
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.ui.chat.feedback.FeedbackViewModel
import ai.gardetor.backendstub.BackendStub
import android.os.Looper
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Text feedback (job 22): a downvoted reply's feedback goes to the chat service, other feedback to the cloud. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackViewModelTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own fixture for
     * "user-5".
     */
    private val backend = BackendFixture("user-5")

    /**
     * Builds the same chain the app uses: Gson, an OkHttp client configured from the fixture's
     * preferences, Retrofit, then the chat API. That chain feeds FeedbackRepositoryImpl, and
     * FeedbackCloudDataSource supplies the Firestore path.
     */
    private fun viewModel() = FeedbackViewModel(
        FeedbackInteractor(
            backend.userInteractor,
            FeedbackRepositoryImpl(
                NetworkModule.provideChatApi(
                    NetworkModule.provideRetrofit(
                        NetworkModule.provideGson(),
                        NetworkModule.provideOkHttpClient(backend.preferences, NetworkModule.provideLoggingInterceptor()),
                    )
                )
            ),
            FeedbackCloudDataSource(),
        )
    )

    /**
     * Makes up to 250 attempts with 20 ms sleeps, so it waits roughly five seconds plus idling
     * time. On timeout it returns quietly, and the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            // Runs the tasks posted to the main looper, so coroutines dispatched to Main advance
            // between checks.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun feedbackOnAReplyIsSentOnlyWithAValidAddress() {
        val reply = BotChatMessage(
            id = "m1", timestamp = 1.0, message = "Hello there", experienceId = null, isDeleted = false,
            isEdited = false, previousMessages = null, senderId = null, senderName = null, reaction = null,
            isResponseToSexting = false, mediaData = null, isMediaDataLoading = false, split = "A",
        )
        val bot = runBlocking { backend.botsRepository().fetchBotById("1")!! }
        val viewModel = viewModel()
        // One user context message and the bot make this reply feedback rather than general
        // feedback.
        viewModel.initialize(reply, listOf(MessageContext("user", "hi", 1, null, null)), bot)

        viewModel.onFeedbackChanged("it ignored me")
        viewModel.onAddressChanged("not an address")
        // Feedback text alone is not enough: a malformed address keeps submit disabled.
        assertFalse(viewModel.state.isSubmitEnabled)

        viewModel.onAddressChanged("me@example.org")
        assertTrue(viewModel.state.isSubmitEnabled)
        viewModel.onSubmit()
        idleUntil { BackendStub.records("/reactions/v1/add_text_feedback").isNotEmpty() }

        // single() also asserts that exactly one request was recorded, so a repeated submit would
        // fail here.
        val body = BackendStub.records("/reactions/v1/add_text_feedback").single()
        // The request body carries both the user's text and the message text of the reply it
        // concerns.
        assertTrue(body.contains("it ignored me") && body.contains("Hello there"))
    }

    @Test
    fun generalFeedbackGoesToTheCloud() {
        // No initialize call here, so there is no reply, no bot and no address.
        val viewModel = viewModel()
        viewModel.onFeedbackChanged("more bots please")
        viewModel.onSubmit()

        val feedback = Firebase.firestore.collection("users_feedback")
        var texts = emptyList<String?>()
        // Re-reads the whole collection on every pass. texts keeps the last read so that the
        // assertion below uses it.
        idleUntil {
            texts = runBlocking { feedback.get().await().documents.map { it.getString("feedback") } }
            "more bots please" in texts
        }
        // Filtering to this text lets other documents in the collection pass. Two copies of this
        // text would still fail.
        assertEquals(listOf("more bots please"), texts.filter { it == "more bots please" })
        // General feedback must not also reach the chat service.
        assertTrue(BackendStub.records("/reactions/v1/add_text_feedback").isEmpty())
    }
}
