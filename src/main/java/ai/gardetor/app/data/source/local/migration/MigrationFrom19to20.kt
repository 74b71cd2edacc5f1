/*
 * Adds one preset character, Daniela, during the Room upgrade from schema 19 to 20 by inserting a
 * "chats" row and a "bots" row with the same id. The private helper writes the chat first, with
 * bots_reference as a Gson JSON list holding that id, and then the bot. A clash on either id fails
 * the insert under the ROLLBACK conflict rule.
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

class MigrationFrom19to20 : Migration(19, 20) {

    override fun migrate(database: SupportSQLiteDatabase) {
        insertChatAndBot(database, "Daniela", name = "daniela", callToAction = "Intrigue", voiceName = "Fay")
    }

    private fun insertChatAndBot(
        database: SupportSQLiteDatabase,
        id: String,
        customName: String? = null,
        name: String,
        callToAction: String,
        voiceName: String,
    ) {
        val now = DateUtils.currentUnixSeconds().toInt()
        val chatItemData = ContentValues().apply {
            put("id", id)
            put("lipsync_is_on", true)
            put("type", ChatType.DEFAULT.value)
            put("call_to_action", callToAction)
            put("bots_reference", Gson().toJson(listOf(id)))
            // Derived from name, so "daniela" gives "daniela_chat_id", and the bot row below gets
            // "daniela_bot_id".
            put("analytics_id", "${name}_chat_id")
            put("last_activeness", now)
        }
        database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, chatItemData)

        val botItemData = ContentValues().apply {
            put("id", id)
            put("show_in_contacts", true)
            put("avatar_name", name)
            // No customName is passed in this migration, so the bot name is the id, "Daniela".
            put("name", customName ?: id)
            put("facts", Gson().toJson(listOf<String>()))
            put("voice_name", voiceName)
            put("type", BotType.DEFAULT.value)
            put("analytics_id", "${name}_bot_id")
        }
        database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, botItemData)
    }
}
