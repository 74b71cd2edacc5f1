/*
 * Checks chat persistence in ChatsRepositoryImpl for user-2. In the first test, a chat created for
 * a custom bot is read back from an in-memory Room database and then merged with the server list
 * through ChatsInteractor.loadChats. In the second, an on-disk database left at schema version 9
 * is opened through DatabaseModule, so that its migrations run. Each test builds its own database
 * and repository over the fixture's bot service API and closes the database at the end; the
 * fixture itself is stopped after every test.
 */
package ai.gardetor.app.data

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.data.repository.ChatsRepositoryImpl
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UserHistoryCloudDataSourceImpl
import ai.gardetor.app.di.DatabaseModule
import ai.gardetor.app.domain.interactor.chats.ChatsInteractor
import ai.gardetor.app.domain.models.chat.ChatType
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatsStorageTest {
    private val backend = BackendFixture("user-2")

    @After
    fun tearDown() = backend.stop()

    @Test
    fun chatIsStoredReadBackAndMergedWithTheServerList() = runBlocking {
        // The custom bot is created on the fixture's backend first, so its id already exists
        // server side when the local chat refers to it.
        val bot = backend.botsRepository().createCustomBot(
            "user-2", false, "http://127.0.0.1/files/b.png", "http://127.0.0.1/files/b.mp4",
            BotEmotion.LOVE, "Iris", Pronoun.THEY, listOf("I paint"), "Freya", "custom", "iris_chat_id",
        )
        val database = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).build()
        val repository = ChatsRepositoryImpl(backend.botServiceApi, ChatsCloudDataSource(), database.chatsDao())
        // The chat is stored under bot.id, which getChat below uses to find it.
        repository.createChat("user-2", bot.id, true, ChatType.CUSTOM, null, listOf(bot.id), null, 1, "exp-1")

        val stored = repository.getChat("user-2", bot.id)!!
        assertEquals(listOf(bot.id), stored.bots)
        assertEquals(ChatType.CUSTOM, stored.type)
        assertEquals("exp-1", stored.experienceId)

        // the local chats are merged with the server's list and saved again, twice over
        val interactor = ChatsInteractor(backend.userInteractor, repository, UserHistoryCloudDataSourceImpl(backend.context))
        // loadChats is called twice, and the asserted result comes from the second call, after the
        // first has saved the merged list into the database.
        interactor.loadChats()
        val merged = interactor.loadChats().single()
        // The server's entry for the chat is taken from the list clearChats returns and serves as
        // the reference for lastActiveness and botsList.
        val remote = repository.clearChats("user-2").single { it.id == bot.id }
        assertEquals(remote.lastActiveness, merged.lastActiveness)
        assertEquals(remote.botsList, merged.botsList)
        // the stored row keeps the bot ids only
        assertEquals(merged.copy(botsList = emptyList()), repository.getChat("user-2", bot.id))
        database.close()
    }

    @Test
    fun databaseOfVersion9IsMigratedToTheCurrentSchema() = runBlocking {
        // The database file is created by hand at the path DatabaseModule uses, so
        // provideAppDatabase below opens this file instead of creating a new one.
        val file = backend.context.getDatabasePath(DatabaseModule.DATABASE_NAME)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE bots (`id` TEXT NOT NULL, `show_in_contacts` INTEGER NOT NULL, `avatar_url` TEXT, `avatar_name` TEXT, `animated_avatar_url` TEXT, `animated_avatar_aws` TEXT, `name` TEXT NOT NULL, `facts` TEXT NOT NULL, `voice_name` TEXT NOT NULL, `type` TEXT NOT NULL, `analytics_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE chats (`id` TEXT NOT NULL, `lipsync_is_on` INTEGER NOT NULL, `type` TEXT NOT NULL, `bots_reference` TEXT NOT NULL, `call_to_action` TEXT, `analytics_id` TEXT NOT NULL DEFAULT '', `last_activeness` INTEGER NOT NULL DEFAULT 0, `messages_until_ad` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE purchases (`transaction_id` TEXT NOT NULL, PRIMARY KEY(`transaction_id`))")
            // No column list is given, so the values follow the column order of the CREATE
            // statements. The animated_avatar_aws value is what the migrated idle_url column must
            // hold.
            db.execSQL("INSERT INTO bots VALUES ('own-1', 1, NULL, 'own', NULL, 'https://x/idle.mp4', 'Own', '[\"likes tea\"]', 'Freya', 'custom', 'own_chat_id')")
            db.execSQL("INSERT INTO chats VALUES ('own-1', 1, 'custom', '[\"own-1\"]', NULL, 'own_chat_id', 7, 3)")
            // Setting user_version to 9 makes Room treat the file as version 9 and apply its
            // migrations from there.
            db.version = 9
        }

        val database = DatabaseModule().provideAppDatabase(backend.context)
        val repository = ChatsRepositoryImpl(backend.botServiceApi, ChatsCloudDataSource(), database.chatsDao())
        // getChatHistory reads the migrated row. bots_reference must have become the bots list,
        // and last_activeness must have kept its value of 7.
        val own = repository.getChatHistory("user-2").single { it.id == "own-1" }
        assertEquals(listOf("own-1"), own.bots)
        assertEquals(7, own.lastActiveness)
        // The raw query is moved off the calling thread, since Room rejects database access on the
        // main thread unless the builder allows it.
        withContext(Dispatchers.IO) {
            database.query("SELECT idle_url, categories FROM bots WHERE id = 'own-1'", null).use { cursor ->
                assertTrue(cursor.moveToFirst())
                assertEquals("https://x/idle.mp4", cursor.getString(0))
                // A bot migrated without categories gets an empty JSON array.
                assertEquals("[]", cursor.getString(1))
            }
        }
        database.close()
    }
}
