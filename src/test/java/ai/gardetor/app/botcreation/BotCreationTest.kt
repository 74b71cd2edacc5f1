/*
 * Each test builds the real creation view model and repository over a BackendFixture, which starts
 * a BackendStub server, and collects the view model's one-off events into a list. The Robolectric
 * main looper is driven by hand until a condition holds. The fixture and the collecting scope are
 * made per test instance and torn down after each test, so no server or collector outlives its
 * test.
 */
package ai.gardetor.app.botcreation

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.data.repository.CreationBotRepositoryImpl
import ai.gardetor.app.botcreation.data.service.CreateBotService
import ai.gardetor.app.botcreation.domain.CharacterCreationAnalyticsUseCase
import ai.gardetor.app.botcreation.ui.DataState
import ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationSingleEvent
import ai.gardetor.app.botcreation.ui.screen.model.StageItem
import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.di.NetworkModule
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.buildResourceUri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import java.net.ServerSocket
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The creation wizard through its view model against the backend stand-in: a predefined avatar,
 * a name, facts, then Create; a flagged fact stops creation; the name and public-bot rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BotCreationTest {
    /**
     * Starts the server and saves user-1 as the app's user at construction, which JUnit repeats
     * for each test because it makes a new instance per test.
     */
    private val backend = BackendFixture("user-1")
    /**
     * MainScope dispatches to the main looper, so collected events are only added when the looper
     * is idled.
     */
    private val scope = MainScope()
    private val events = mutableListOf<BotCreationSingleEvent>()

    @After
    fun tearDown() {
        // Stops this test's event collector, then the server.
        scope.cancel()
        backend.stop()
    }

    @Test
    fun botWithPredefinedAvatarIsCreatedAndOpensItsChat() {
        val viewModel = creationViewModel()
        fillIn(viewModel, facts = "I grow tomatoes\nI live by the sea")

        viewModel.onCreateButtonClicked()
        idleUntil { events.any { it is BotCreationSingleEvent.ExitAndOpenChat } }

        val bot = events.filterIsInstance<BotCreationSingleEvent.ExitAndOpenChat>().single().bot
        // Read back through a new repository, so the checks see what the server stored: the two
        // lines of the facts text come back as two facts, and the avatar points into the server's
        // uploads.
        val stored = runBlocking { backend.botsRepository().fetchBotById(bot.id) }!!
        assertEquals("Nora", stored.name)
        assertEquals(listOf("I grow tomatoes", "I live by the sea"), stored.facts)
        assertTrue(stored.avatarUrl!!.contains("/files/uploads/"))
    }

    @Test
    fun flaggedFactStopsCreationAndIsShown() {
        val viewModel = creationViewModel()
        fillIn(viewModel, facts = "I grow tomatoes\nI am 12 years old")

        viewModel.onCreateButtonClicked()
        idleUntil { events.contains(BotCreationSingleEvent.UnderageContentDetected) }

        // Only the flagged fact remains in the facts list, and no chat is opened.
        assertEquals(listOf("I am 12 years old"), viewModel.state.factsList)
        assertFalse(events.any { it is BotCreationSingleEvent.ExitAndOpenChat })
    }

    @Test
    fun nameIsCutAndPublicBotNeedsPremium() {
        val viewModel = creationViewModel()
        viewModel.onCharacterNameChanged("A".repeat(25))
        // A 25-character name is cut to 20.
        assertEquals(20, viewModel.state.characterName.length)

        viewModel.onPrivateBotChanged(false)
        idleUntil { events.isNotEmpty() }
        // An unpaid user making the bot public gets exactly one paywall event for the bot builder,
        // and the bot stays private.
        assertEquals(BotCreationSingleEvent.ShowSubscriptionPaywall(PaywallPlaces.BOT_BUILDER), events.single())
        assertFalse(viewModel.state.isPrivate)
    }

    @Test
    fun avatarGenerationThatFailedCanBeTriedAgain() {
        val analytics = CharacterCreationAnalyticsUseCase(AnalyticsService(backend.userInteractor))
        val viewModel = AvatarSelectionViewModel(creationRepository(), analytics)
        viewModel.onAvatarDescriptionChanged("Shy geek wearing big glasses")
        val settings = backend.context.getSharedPreferences("ai.gardetor.app.system", 0)
        // The working port is kept so the second attempt can go back to it after the first fails.
        val port = backend.preferences.backendPort
        // no server listens on a port just freed: the request fails as without a network
        settings.edit().putInt("backend_port", ServerSocket(0).use { it.localPort }).commit()
        viewModel.onGenerateAvatarClicked()
        // Matched with a star projection, as the type argument is erased at run time.
        idleUntil { viewModel.state.generatedAvatarDataState is DataState.Error<*> }

        settings.edit().putInt("backend_port", port).commit()
        viewModel.onGenerateAvatarClicked()
        idleUntil { viewModel.state.generatedAvatarDataState is DataState.Success<*> }
    }

    /**
     * Retrofit for the creation endpoints, built on the fixture's preferences and user.
     */
    private fun creationRepository(): CreationBotRepositoryImpl {
        val retrofit = NetworkModule.provideBotServiceRetrofit(backend.preferences, backend.userInteractor)
        return CreationBotRepositoryImpl(backend.context, retrofit.create(CreateBotService::class.java))
    }

    private fun creationViewModel(): BotCreationViewModel {
        val analytics = AnalyticsService(backend.userInteractor)
        return BotCreationViewModel(
            SavedStateHandle(),
            backend.botsRepository(),
            backend.userInteractor,
            analytics,
            CharacterCreationAnalyticsUseCase(analytics),
            creationRepository(),
        ).also { viewModel ->
            viewModel.eventFlow.onEach { events += it }.launchIn(scope)
            // Collection starts as the view model is built, and one idle lets the collector start
            // and any work queued at construction run.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Avatar from the predefined list, a name, Continue to the summary, then the facts. */
    private fun fillIn(viewModel: BotCreationViewModel, facts: String) {
        // Picks the raw resource aria as a preset avatar by its resource URI; the wait accepts
        // either the Uploaded or the Preview state.
        viewModel.onDefaultAvatarSelected(backend.context.buildResourceUri(R.raw.aria).toString())
        idleUntil { viewModel.state.avatarState.let { it is AvatarState.Uploaded || it is AvatarState.Preview } }
        viewModel.onCharacterNameChanged("Nora")
        // Continue is expected to move straight to the summary stage, where the facts are entered.
        viewModel.onContinueClicked()
        assertEquals(StageItem.SUMMARY, viewModel.state.showItem)
        viewModel.onFactsChanged(facts)
    }

    /**
     * Up to 400 rounds of idle, check and a 25 ms sleep, about ten seconds; the sleeps give HTTP
     * work off the main thread time to finish.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("condition not reached")
    }
}
