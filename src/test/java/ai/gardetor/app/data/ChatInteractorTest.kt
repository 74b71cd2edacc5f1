/*
 * Exercises ChatInteractorImpl end to end for user-5 against the backend fixture. One test sends a
 * user message, asks for a bot reply and reads the history back. The other drives the daily
 * message counter into its cooldown. The interactor is wired by hand from the same NetworkModule
 * providers, repositories and data sources the app injects. All of them share the fixture's
 * preferences and the one in-memory database, so every interactor() call builds a fresh object
 * over the same stored state.
 */
package ai.gardetor.app.data

import ai.gardetor.app.data.repository.ChatRepositoryImpl
import ai.gardetor.app.data.repository.ChatsRepositoryImpl
import ai.gardetor.app.data.repository.TimeDataRepositoryImpl
import ai.gardetor.app.data.repository.UserProfileRepositoryImpl
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UserHistoryCloudDataSourceImpl
import ai.gardetor.app.data.source.remote.cloud.UserProfileCloudDataSourceImpl
import ai.gardetor.app.di.NetworkModule
import ai.gardetor.app.domain.interactor.ChatInteractorImpl
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.UserChatMessage
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatInteractorTest {
    private val backend = BackendFixture("user-5")
    /**
     * Created once per test instance and closed in tearDown. Every interactor built by
     * interactor() hands this database's chatsDao to ChatsRepositoryImpl, so chats written through
     * one instance are visible to the next.
     */
    private val database = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).build()

    private fun interactor(): ChatInteractorImpl {
        val preferences = backend.preferences
        // The chat API is assembled from the Gson, OkHttp and Retrofit providers, each taking the
        // previous one as its argument, and the OkHttp client reads the fixture's preferences.
        val chatApi = NetworkModule.provideChatApi(
            NetworkModule.provideRetrofit(
                NetworkModule.provideGson(),
                NetworkModule.provideOkHttpClient(preferences, NetworkModule.provideLoggingInterceptor()),
            )
        )
        return ChatInteractorImpl(
            backend.userInteractor,
            TimeDataRepositoryImpl(NetworkModule.provideGoogleServiceApi(preferences), preferences),
            ChatRepositoryImpl(backend.context, chatApi, UserHistoryCloudDataSourceImpl(backend.context), ReportInappropriateCloudDataSource()),
            ChatsRepositoryImpl(backend.botServiceApi, ChatsCloudDataSource(), database.chatsDao()),
            RemoteConfigInteractor(preferences, ConfigSharedPreferencesDataSource(backend.context)),
            preferences,
            UserProfileRepositoryImpl(UserProfileCloudDataSourceImpl(), preferences),
        )
    }

    @After
    fun tearDown() {
        // Closing the in-memory database discards its contents before the fixture is stopped.
        database.close()
        backend.stop()
    }

    @Test
    fun botRepliesToTheUserAndBothMessagesAreKeptInHistory() = runBlocking {
        val interactor = interactor()
        val bot = backend.botsRepository().fetchBotById("1")!!
        // With null as its second argument, fetchExperience yields the chat whose id the message
        // calls below write to and read from.
        val chat = interactor.fetchExperience(bot, null)
        val said = UserChatMessage(
            id = "u1", timestamp = 100.0, message = "I like jazz", experienceId = null, isDeleted = false, isEdited = false,
        )

        interactor.addUserMessage(chat.id, said)
        // The reply is generated from the one user message. The assertion below requires only that
        // the reply text contains the user's words, not any exact wording.
        val reply = interactor.generateBotResponse(bot, listOf(said), null, false, null, false, null)
        interactor.addBotMessage(chat.id, bot, reply)

        assertTrue(reply.botChatMessage.message, reply.botChatMessage.message.contains("I like jazz"))
        // newest first, as the chat screen pages it
        val history = interactor.getLastMessages(chat.id)
        // The bot reply comes before the user message even though addUserMessage ran first.
        assertEquals(listOf(reply.botChatMessage.message, "I like jazz"), history.map { it.message })
        // The split of the stored BotChatMessage must survive the round trip through storage and
        // match the generated reply.
        assertEquals(reply.botChatMessage.split, (history.first() as BotChatMessage).split)
    }

    @Test
    fun reachingTheDailyLimitStartsTheCooldown() = runBlocking {
        val config = ConfigSharedPreferencesDataSource(backend.context)
        // Remote config values are written straight into the config preferences before the
        // interactor is built, so its RemoteConfigInteractor reads a limit of 3 messages and a
        // cooldown timer of 10.
        config.putLong("android_abMessagesLimit", 3)
        config.putLong("android_abMessagesCooldownTimer", 10)
        val interactor = interactor()

        interactor.tickMessageCounter()
        // The second tick brings the count to 2, which is below the limit of 3, so no suspension
        // time is reported.
        assertNull(interactor.tickMessageCounter().remainingSuspensionTime)
        // the third message of the day reaches the limit: ten minutes of cooldown
        assertEquals(600L, interactor.tickMessageCounter().remainingSuspensionTime)

        // A fresh interactor reads the counter back from the shared storage under key "1". The
        // count stays 3, and the cooldown has started running down, so the remaining time may be
        // anything from 1 to 600.
        val stored = interactor().getMessageCounter("1")
        assertEquals(3L, stored.dayMessageCount)
        assertTrue(stored.remainingSuspensionTime!! in 1L..600L)
    }
}
