/*
 * Seeds six preset characters during the Room upgrade from schema 20 to 21, each as a "chats" row
 * plus a "bots" row sharing one id. migrate calls the private insertChatAndBot once per character.
 * The helper inserts the chat, whose bots_reference is a JSON list of that id, and then the bot.
 * Both inserts use the ROLLBACK conflict rule, so an existing id fails the insert. Every call here
 * passes an empty voiceName, which is stored unchanged.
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

class MigrationFrom20to21 : Migration(20, 21) {

    override fun migrate(database: SupportSQLiteDatabase) {
        insertChatAndBot(database, "Enterprise", name = "enterprise", callToAction = "Sail Skies", voiceName = "")
        // Ids may contain spaces while name is snake case; the id becomes the primary key and the
        // bot's display name, and name feeds avatar_name and both analytics ids.
        insertChatAndBot(database, "Hu Tao", name = "hu_tao", callToAction = "Summon Spirits", voiceName = "")
        insertChatAndBot(database, "Karai", name = "karai", callToAction = "Explore Eccentricity", voiceName = "")
        insertChatAndBot(database, "Kurousagi", name = "kurousagi", callToAction = "Bounce Bullets", voiceName = "")
        insertChatAndBot(database, "Miku Hatsune", name = "miku_hatsune", callToAction = "Harmonize Hits", voiceName = "")
        insertChatAndBot(database, "Spacy", name = "spacy", callToAction = "Navigate Nebulas", voiceName = "")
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
            // For "Hu Tao" with name "hu_tao", this yields "hu_tao_chat_id".
            put("analytics_id", "${name}_chat_id")
            put("last_activeness", now)
        }
        database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, chatItemData)

        val botItemData = ContentValues().apply {
            put("id", id)
            put("show_in_contacts", true)
            put("avatar_name", name)
            put("name", customName ?: id)
            // facts starts as an empty list, which Gson writes as the text [].
            put("facts", Gson().toJson(listOf<String>()))
            put("voice_name", voiceName)
            put("type", BotType.DEFAULT.value)
            put("analytics_id", "${name}_bot_id")
        }
        database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, botItemData)
    }
}
