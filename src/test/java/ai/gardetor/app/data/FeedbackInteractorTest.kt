/*
 * Checks that FeedbackInteractor posts text feedback on a bot reply to the chat service. The test
 * sends two feedbacks, one with split "B" and one without a split. It then parses the single
 * request body the backend stub recorded for the add_text_feedback path. The chat API is assembled
 * from the NetworkModule providers over the fixture's preferences, as in the app's wiring.
 */
package ai.gardetor.app.data

import ai.gardetor.app.data.repository.FeedbackRepositoryImpl
import ai.gardetor.app.data.source.remote.cloud.FeedbackCloudDataSource
import ai.gardetor.app.di.NetworkModule
import ai.gardetor.app.domain.interactor.FeedbackInteractor
import ai.gardetor.app.domain.models.chat.MessageContext
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.backendstub.BackendStub
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackInteractorTest {
    private val backend = BackendFixture("user-3")

    @After
    fun tearDown() = backend.stop()

    @Test
    fun feedbackOnABotReplyReachesTheChatService() = runBlocking {
        val chatApi = NetworkModule.provideChatApi(
            NetworkModule.provideRetrofit(
                NetworkModule.provideGson(),
                NetworkModule.provideOkHttpClient(backend.preferences, NetworkModule.provideLoggingInterceptor()),
            )
        )
        val interactor = FeedbackInteractor(backend.userInteractor, FeedbackRepositoryImpl(chatApi), FeedbackCloudDataSource())
        val bot = backend.botsRepository().fetchBotById("1")!!
        val reply = BotChatMessage(
            id = "m1", timestamp = 1.0, message = "Hello there", experienceId = null, isDeleted = false,
            isEdited = false, previousMessages = null, senderId = null, senderName = null, reaction = null,
            isResponseToSexting = false, mediaData = null, isMediaDataLoading = false, split = "B",
        )
        // A single context message; the last assertion checks that its text reaches the context
        // array of the request body.
        val context = listOf(MessageContext("user", "hi", 1, null, null))

        interactor.sendFeedback(reply, context, bot, "me@example.org", "too short")
        // a reply without a split is not sent
        interactor.sendFeedback(reply.copy(split = null), context, bot, "me@example.org", "again")

        // single() fails if the split-less call also produced a request, so this one line checks
        // both calls.
        val body = JsonParser.parseString(BackendStub.records("/reactions/v1/add_text_feedback").single()).asJsonObject
        assertEquals("too short", body["text_feedback"].asString)
        assertEquals("Hello there", body["response"].asString)
        assertEquals("user-3", body["user_id"].asString)
        assertEquals(bot.id, body["strapi_bot_id"].asString)
        // The pronoun comes from bot 1 as the fixture serves it, not from the message or the
        // arguments.
        assertEquals("she/her", body["bot_pronoun"].asString)
        assertEquals("B", body["split"].asString)
        assertEquals("hi", body["context"].asJsonArray.single().asJsonObject["message"].asString)
    }
}
