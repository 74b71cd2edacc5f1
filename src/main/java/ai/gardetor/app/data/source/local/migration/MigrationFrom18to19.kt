/*
 * Seeds eight preset characters during the Room upgrade from schema 18 to 19. Each character gets
 * a row in "chats" and a row in "bots" that share the same id. migrate calls insertChatAndBot once
 * per character, and that helper builds both rows with ContentValues, inserting the chat before
 * the bot. The chat row points to its bot through bots_reference, a JSON array holding the bot id.
 * Both inserts use the ROLLBACK conflict rule, so an id already present in either table makes the
 * insert fail instead of overwriting the row.
 */
package ai.gardetor.app.data.source.local.migration

import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chat.ChatType
import ai.gardetor.app.utils.DateUtils
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson

class MigrationFrom18to19 : Migration(18, 19) {

    override fun migrate(database: SupportSQLiteDatabase) {
        insertChatAndBot(database, "Princess", name = "princess", callToAction = "Dream big", voiceName = "Fay")
        insertChatAndBot(database, "Kairos", name = "kairos", callToAction = "Play guitar", voiceName = "Mark")
        insertChatAndBot(database, "Seraphina", name = "seraphina", callToAction = "Explore magic", voiceName = "Fay")
        insertChatAndBot(database, "Aria", name = "aria", callToAction = "Intrigue", voiceName = "Fay")
        // Only Jeremy passes customName, so its bot name "Jeremy (Big J)" differs from its id;
        // every other character falls back to the id.
        insertChatAndBot(database, "Jeremy", customName = "Jeremy (Big J)", name = "jeremy", callToAction = "Rap", voiceName = "Mark")
        insertChatAndBot(database, "Sherlock", name = "sherlock", callToAction = "Investigate", voiceName = "Mark")
        insertChatAndBot(database, "Samurai", name = "samurai", callToAction = "Honor", voiceName = "Mark")
        insertChatAndBot(database, "Elf", name = "elf", callToAction = "Invent words", voiceName = "Mark")
    }

    fun insertChatAndBot(
        database: SupportSQLiteDatabase,
        id: String,
        customName: String? = null,
        name: String,
        callToAction: String,
        voiceName: String,
    ) {
        // Unix seconds are narrowed with toInt() to match the Int last_activeness column in
        // ChatItemData.
        val now = DateUtils.currentUnixSeconds().toInt()
        val chatItemData = ContentValues().apply {
            put("id", id)
            put("lipsync_is_on", true)
            put("type", ChatType.DEFAULT.value)
            put("call_to_action", callToAction)
            // Serialized with Gson, so the id "Kairos" is stored as the text ["Kairos"].
            put("bots_reference", Gson().toJson(listOf(id)))
            put("analytics_id", "${name}_chat_id")
            put("last_activeness", now)
        }
        database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, chatItemData)

        val botItemData = ContentValues().apply {
            put("id", id)
            put("show_in_contacts", true)
            put("avatar_name", name)
            put("name", customName ?: id)
            put("facts", Gson().toJson(listOf<String>()))
            put("voice_name", voiceName)
            put("type", BotType.DEFAULT.value)
            put("analytics_id", "${name}_bot_id")
        }
        database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, botItemData)
    }
}
