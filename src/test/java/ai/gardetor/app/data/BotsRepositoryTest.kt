/*
 * Checks BotsRepositoryImpl against the server's seed data. Category 1 holds Daniela, Marcus and
 * Sofia, and the test reads it sorted by top, by newest and by page. A created custom bot is then
 * read back field by field.
 */
package ai.gardetor.app.data

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.ui.chats.model.BotSortType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BotsRepositoryTest {
    private val backend = BackendFixture("user-1")

    @After
    fun tearDown() = backend.stop()

    @Test
    fun categoryBotsComeSortedAndPaged() = runBlocking {
        val repository = backend.botsRepository()

        // Page 0 of category 1 sorted by TOP holds all three bots, so hasMore is false; NEW gives
        // the opposite order.
        val top = repository.fetchSortedBotsByCategory(1, 0, BotSortType.TOP)
        assertEquals(listOf("Daniela", "Marcus", "Sofia"), top.items.map { it.name })
        assertFalse(top.hasMore)
        val newest = repository.fetchSortedBotsByCategory(1, 0, BotSortType.NEW)
        assertEquals(listOf("Sofia", "Marcus", "Daniela"), newest.items.map { it.name })

        // Called with 2 as its second argument it returns one bot, and that bot carries its
        // categories.
        val secondPage = repository.fetchBotsByCategoryPage(1, 2)
        assertEquals(1, secondPage.items.size)
        assertTrue(secondPage.items.single().categories.isNotEmpty())
    }

    @Test
    fun createdBotIsFoundAgain() = runBlocking {
        val created = backend.botsRepository().createCustomBot(
            userId = "user-1",
            isPrivate = true,
            avatarImageUrl = "http://127.0.0.1/files/a.png",
            avatarIdleUrl = "http://127.0.0.1/files/a.mp4",
            emotion = BotEmotion.JOY,
            name = "Nora",
            pronoun = Pronoun.SHE,
            facts = listOf("I grow tomatoes", "I live by the sea"),
            voiceName = "Fay",
            type = "custom",
            analyticsId = "nora_chat_id",
        )

        // a fresh repository has no cache: the bot comes from the server
        val found = backend.botsRepository().fetchBotById(created.id)!!
        // Each field survives the round trip through the server, including both enums and the type
        // string custom, which comes back as BotType.CUSTOM.
        assertEquals("Nora", found.name)
        assertEquals(listOf("I grow tomatoes", "I live by the sea"), found.facts)
        assertEquals("Fay", found.voice)
        assertEquals(Pronoun.SHE, found.pronoun)
        assertEquals(BotEmotion.JOY, found.emotion)
        assertTrue(found.isPrivate)
        assertEquals(BotType.CUSTOM, found.type)
    }
}
