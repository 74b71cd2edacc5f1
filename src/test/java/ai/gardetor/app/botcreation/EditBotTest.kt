/*
 * Builds EditBotViewModel by hand from real repositories over a BackendStub-backed fixture, an
 * in-memory Room database and a proxy that fails on any call. It then steps the view model through
 * edits while pumping the main looper. Each test first creates a private bot named Nora with the
 * voice Fay and waits until the view model has loaded it. Every check on the Save state therefore
 * compares against those stored values.
 */
package ai.gardetor.app.botcreation

import ai.gardetor.app.botcreation.domain.CreationBotRepository
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.ui.edit.main.EditBotViewModel
import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.data.repository.ChatsRepositoryImpl
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UserHistoryCloudDataSourceImpl
import ai.gardetor.app.domain.interactor.chats.ChatsInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.BotsInteractor
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import java.lang.reflect.Proxy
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
 * The edit screen's rules through its view model, against the backend stand-in: Save follows
 * real changes and a non-blank name, an edited voice is saved to the server, and making a bot
 * public stays behind premium.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditBotTest {
    private val backend = BackendFixture("user-1")

    @After
    fun tearDown() = backend.stop()

    @Test
    fun editedVoiceIsSavedAndSaveFollowsChanges() {
        val bot = createBot()
        val viewModel = editViewModel(bot.id)
        // Loading is done once the voice Fay shows; with nothing changed, Save is off.
        idleUntil { viewModel.state.botVoice == "Fay" }
        assertFalse(viewModel.state.saveButtonState)

        viewModel.onBotVoiceChanged("Freya")
        assertTrue(viewModel.state.saveButtonState)
        // Going back to the loaded voice turns Save off again, so Save tracks differences from the
        // loaded bot, not mere edits.
        viewModel.onBotVoiceChanged("Fay")
        assertFalse(viewModel.state.saveButtonState)
        viewModel.onBotVoiceChanged("Freya")
        viewModel.onBotNameChanged(" ")
        // A blank name keeps Save off even though the voice differs.
        assertFalse(viewModel.state.saveButtonState)
        viewModel.onBotNameChanged("Nora")
        assertTrue(viewModel.state.saveButtonState)

        viewModel.onSaveClicked()
        // Polls the server until the voice changes, then checks that the name was saved with it.
        idleUntil { runBlocking { backend.botsRepository().fetchBotById(bot.id)?.voice } == "Freya" }
        assertEquals("Nora", runBlocking { backend.botsRepository().fetchBotById(bot.id)!!.name })
    }

    @Test
    fun makingABotPublicNeedsPremium() {
        val bot = createBot()
        val viewModel = editViewModel(bot.id)
        idleUntil { viewModel.state.botVoice == "Fay" }

        // The false result and the unchanged private flag show the switch was refused, and Save
        // stays off since nothing changed.
        assertFalse(viewModel.onBotPrivacyChangedClicked(false))
        assertTrue(viewModel.state.isBotPrivate)
        assertFalse(viewModel.state.saveButtonState)
    }

    /**
     * Creates the bot through the repository with empty avatar URLs; these tests never look at the
     * avatar.
     */
    private fun createBot(): Bot = runBlocking {
        backend.botsRepository().createCustomBot(
            userId = "user-1",
            isPrivate = true,
            avatarImageUrl = "",
            avatarIdleUrl = "",
            emotion = BotEmotion.JOY,
            name = "Nora",
            pronoun = Pronoun.SHE,
            facts = listOf("I grow tomatoes"),
            voiceName = "Fay",
            type = "custom",
            analyticsId = "nora_chat_id",
        )
    }

    private fun editViewModel(botId: String): EditBotViewModel {
        val botsRepository = backend.botsRepository()
        // An in-memory Room database, so chat rows never reach a file.
        val database = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).build()
        val chatsInteractor = ChatsInteractor(
            backend.userInteractor,
            ChatsRepositoryImpl(backend.botServiceApi, ChatsCloudDataSource(), database.chatsDao()),
            UserHistoryCloudDataSourceImpl(backend.context),
        )
        // Neither name nor facts change here, so the facts check is never asked for.
        val noFactsCheck = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(CreationBotRepository::class.java)
        ) { _, method, _ -> throw AssertionError("unexpected ${method.name}") } as CreationBotRepository
        // The saved-state botId names the bot the view model loads.
        return EditBotViewModel(
            SavedStateHandle(mapOf("botId" to botId)),
            backend.userInteractor,
            BotsInteractor(backend.userInteractor, chatsInteractor, botsRepository),
            botsRepository,
            noFactsCheck,
            AnalyticsService(backend.userInteractor),
        )
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Up to 200 rounds of idle, check and a 25 ms sleep, about five seconds.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("condition not reached")
    }
}
