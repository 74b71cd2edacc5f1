/*
 * Renders BotProfileScreen in a bare AppCompatActivity through Compose and clicks through it as a
 * user would. In one test, the owner of a custom bot deletes it after confirming; in the other, a
 * visitor reports another bot as spam and then shares it. Each test builds its own view model over
 * real interactors, an in-memory Room database and the fixture's backend. It then checks the
 * outcome in the backend, the report collection or the chooser intent. An empty Compose rule is
 * used because ActivityScenario, not the rule, launches the activity.
 */
package ai.gardetor.app.ui.botprofile

import ai.gardetor.app.ModoProvider
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.data.repository.ChatsRepositoryImpl
import ai.gardetor.app.data.repository.PurchasesRepositoryImpl
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.PurchasesCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UserHistoryCloudDataSourceImpl
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.interactor.chats.ChatsInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.BotsInteractor
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource
import ai.gardetor.app.ui.botprofile.analytics.BotProfileAnalyticsPlugin
import ai.gardetor.app.ui.botprofile.screen.BotProfileScreen
import ai.gardetor.app.ui.router.GlobalRouter
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.github.terrakok.modo.Modo
import com.github.terrakok.modo.ModoReducer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BotProfileScreenTest.NavigationApp::class)
class BotProfileScreenTest {
    /** Holds the navigation the router drives, as the app does. */
    class NavigationApp : Application(), ModoProvider {
        override val modo = Modo(ModoReducer())
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendFixture("user-1")
    private val database = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val remoteConfig = RemoteConfigInteractor(backend.preferences, ConfigSharedPreferencesDataSource(backend.context))
    private val bots = BotsInteractor(
        backend.userInteractor,
        ChatsInteractor(backend.userInteractor, ChatsRepositoryImpl(backend.botServiceApi, ChatsCloudDataSource(), database.chatsDao()), UserHistoryCloudDataSourceImpl(backend.context)),
        backend.botsRepository(),
    )

    @After
    fun tearDown() {
        database.close()
        backend.stop()
    }

    private fun open(bot: Bot): ActivityScenario<AppCompatActivity> {
        // Robolectric starts only activities its package manager knows, so AppCompatActivity is
        // registered before the launch.
        shadowOf(backend.context.packageManager).addActivityIfNotPresent(ComponentName(backend.context, AppCompatActivity::class.java))
        val viewModel = BotProfileViewModel(
            SavedStateHandle(mapOf("BOT_ARG" to bot)), GlobalRouter(backend.context), backend.userInteractor,
            BillingInteractor(backend.userInteractor, remoteConfig, PurchasesRepositoryImpl(PurchasesCloudDataSource(), database.purchasesDao())),
            bots, BotProfileAnalyticsPlugin(AnalyticsService(backend.userInteractor)), remoteConfig,
        )
        return ActivityScenario.launch(AppCompatActivity::class.java).onActivity {
            // The three callbacks passed after the view model do nothing, so any navigation they
            // would carry out is not exercised.
            it.setContent { AppTheme { BotProfileScreen(viewModel, {}, { _, _ -> }, {}) } }
        }
    }

    /**
     * Waits up to 10 000 ms for the condition, letting Compose run between checks.
     */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) { done() }

    @Test
    fun ownerDeletesTheBotAfterConfirming() {
        // runBlocking wraps each suspend call, since the test methods are not themselves suspend
        // functions.
        val own = runBlocking {
            backend.botsRepository().createCustomBot(
                "user-1", true, "http://127.0.0.1/files/o.png", "", BotEmotion.JOY, "Olga", Pronoun.SHE,
                listOf("I knit"), "Fay", "custom", "olga_chat_id",
            )
        }
        open(own)
        compose.onNodeWithText("Olga").assertExists()
        // Nodes are found by their English text, so these steps depend on the default strings.
        compose.onNodeWithText("Delete character").performClick()
        compose.onNodeWithText("OK").performClick()
        // The bot counts as deleted once fetching it returns null or throws; runCatching turns a
        // thrown error into null.
        waitFor { runCatching { runBlocking { backend.botsRepository().fetchBotById(own.id) } }.getOrNull() == null }
    }

    @Test
    fun visitorReportsTheBotAndSharesItsLink() {
        val stranger = runBlocking { backend.botsRepository().fetchBotById("2")!! }
        val scenario = open(stranger)
        compose.onNodeWithText("Report inappropriate").performClick()
        compose.onNodeWithText("Spam").performClick()
        // The report collection is keyed by the bot's firebaseBotId, not by its id.
        val reports = ReportInappropriateCloudDataSource().getReportsCollection(stranger.firebaseBotId)
        // Polls until the report written by the Spam choice appears; its reason field must hold
        // the chosen label.
        waitFor { reports.get().result.documents.isNotEmpty() }
        assertEquals("Spam", reports.get().result.documents.single().getString("reason"))

        compose.onNodeWithText("Share").performClick()
        compose.waitForIdle()
        scenario.onActivity {
            // Share starts a chooser, and the intent it wraps carries the bot's link, built from
            // the bot id, in EXTRA_TEXT.
            val chooser = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://share.example/bot_${stranger.id}", send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
