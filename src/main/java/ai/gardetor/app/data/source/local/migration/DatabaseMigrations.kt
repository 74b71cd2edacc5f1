/*
 * Holds the Room schema steps that move the local chat database from its first versions up to
 * version 22. Most steps are Migration objects keyed by a start and end version, and Room picks
 * them by those numbers, not by the order they are declared. Early steps turn the single user_bots
 * table into separate bots and chats tables, linked by a JSON array of bot ids in
 * chats.bots_reference. Later steps add columns, delete DEFAULT-typed rows, repair stored facts
 * and seed DEFAULT chat/bot pairs. Two annotated specs describe column drops and a rename for
 * Room's generated auto-migrations.
 */
package ai.gardetor.app.data.source.local.migration

import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chat.ChatType
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DeleteColumn
import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson

/**
 * Groups every hand-written migration as a companion value, so callers can read them without
 * creating an instance.
 */
class DatabaseMigrations {
    companion object {
        /**
         * Moves user_bots.facts from newline-separated text to a JSON string array, one element
         * per line.
         */
        val splitUserBotFacts: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Reads every row and its old facts text. The facts value is expected to be
                // non-null, because lines() is called on it directly.
                val cursor = database.query("SELECT id, facts FROM user_bots")
                while (cursor.moveToNext()) {
                    // Keeps each line that has at least one character, so blank lines are dropped
                    // but lines holding only spaces stay. Example: "likes tea\n\nsings" becomes
                    // ["likes tea","sings"].
                    val facts = buildList {
                        cursor.getString(1)
                            .lines()
                            .forEach { if (it.isNotEmpty()) add(it) }
                    }
                    val contentValues = ContentValues()
                    contentValues.put("facts", Gson().toJson(facts))

                    // Writes the JSON back to the same row by id. Under ROLLBACK conflict
                    // handling, a constraint conflict rolls back the enclosing transaction rather
                    // than keeping a partial result.
                    database.update(
                        "user_bots",
                        SQLiteDatabase.CONFLICT_ROLLBACK, contentValues, "id = ?", arrayOf<String>(
                            cursor.getString(0)
                        )
                    )
                }
                // Closed only after every row has been rewritten, because the loop reads ids from
                // this cursor for each update.
                cursor.close()
            }
        }

        /**
         * Splits each old user_bots row into one bots row and one chats row that share its id,
         * then removes user_bots.
         */
        val createBotsAndChatsTables: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column lists and NOT NULL flags have to match what Room expects for version
                // 4, or Room's schema check after the migration rejects the tables.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS bots (`id` TEXT NOT NULL, `show_in_contacts` INTEGER NOT NULL, `avatar_url` TEXT, `avatar_name` TEXT, `animated_avatar_url` TEXT, `animated_avatar_aws` TEXT, `name` TEXT NOT NULL, `facts` TEXT NOT NULL, `voice_name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS chats (`id` TEXT NOT NULL, `lipsync_is_on` INTEGER NOT NULL, `type` TEXT NOT NULL, `bots_reference` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )

                // Column positions used below: 0 id, 1 avatar_name, 2 name, 3 facts, 4 voice_name,
                // 5 the last selected column, which is copied into animated_avatar_aws.
                val cursor =
                    database.query("SELECT id, avatar_name, name, facts, voice_name, idle_url facts FROM user_bots")
                while (cursor.moveToNext()) {
                    val botContentValues = ContentValues()
                    botContentValues.put("id", cursor.getString(0))
                    // Booleans are stored as 1 in the INTEGER column, so every migrated bot starts
                    // out shown in contacts. avatar_url and animated_avatar_url are not set and
                    // stay NULL.
                    botContentValues.put("show_in_contacts", true)
                    botContentValues.put("avatar_name", cursor.getString(1))
                    botContentValues.put("animated_avatar_aws", cursor.getString(5))
                    botContentValues.put("name", cursor.getString(2))
                    // facts is copied unchanged, so it keeps the JSON array form that the 1→2 step
                    // wrote.
                    botContentValues.put("facts", cursor.getString(3))
                    botContentValues.put("voice_name", cursor.getString(4))
                    // Every bot carried over from user_bots is marked CUSTOM. That is the same
                    // type the 17→18 step later matches by the literal 'custom'.
                    botContentValues.put("type", BotType.CUSTOM.value)

                    val chatContentValues = ContentValues()
                    // The chat takes the bot's id, so each migrated bot gets exactly one chat of
                    // its own.
                    chatContentValues.put("id", cursor.getString(0))
                    chatContentValues.put("lipsync_is_on", true)
                    chatContentValues.put("type", ChatType.CUSTOM.value)
                    // bots_reference is a JSON array of bot ids. Example: bot id "abc" gives
                    // "[\"abc\"]". The 12→13 step parses this back with Gson.
                    chatContentValues.put("bots_reference", Gson().toJson(listOf(cursor.getString(0))))

                    // The bot row is inserted before its chat row. A duplicate id in either table
                    // hits ROLLBACK conflict handling.
                    database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, botContentValues)
                    database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, chatContentValues)
                }

                cursor.close()

                // Dropped only after all rows are copied and the cursor is closed. Dropping it
                // earlier would lose the data still being read.
                database.execSQL("DROP TABLE user_bots")
            }
        }

        /**
         * Adds a nullable call_to_action column to chats, so existing chats get NULL, and removes
         * every DEFAULT-typed chat and bot.
         */
        val addCallToActionColumn: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE chats ADD 'call_to_action' TEXT")
                // Only rows whose type equals ChatType.DEFAULT.value are deleted. CUSTOM chats
                // created by the 3→4 step are kept.
                database.execSQL(
                    """DELETE FROM chats WHERE type = '${ChatType.DEFAULT.value}'"""
                )
                // Bots are filtered the same way, with the type value read from BotType.DEFAULT.
                database.execSQL(
                    "DELETE FROM bots WHERE type = '${BotType.DEFAULT.value}'"
                )
            }
        }

        /**
         * Adds analytics_id to both tables and again deletes DEFAULT-typed chats and bots.
         */
        val addAnalyticsIdColumns: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only allows adding a NOT NULL column when a non-null default is given,
                // because that default fills the column in existing rows.
                database.execSQL("ALTER TABLE chats ADD 'analytics_id' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE bots ADD 'analytics_id' TEXT NOT NULL DEFAULT ''")

                // The DEFAULT-row cleanup runs after the columns exist, so rows inserted later
                // with analytics_id set match the new schema.
                database.execSQL(
                    """DELETE FROM chats WHERE type = '${ChatType.DEFAULT.value}'"""
                )
                database.execSQL(
                    "DELETE FROM bots WHERE type = '${BotType.DEFAULT.value}'"
                )
            }
        }

        /**
         * Drops the energy table. The statement has no IF EXISTS, so the step fails if the table
         * is absent at version 8.
         */
        val dropEnergyTable: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE energy")
            }
        }

        /**
         * Adds two integer counters to chats, defaulting to 0 for existing rows. messages_until_ad
         * is removed again by the 9→10 auto-migration spec.
         */
        val addActivenessColumns: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE chats ADD 'last_activeness' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE chats ADD 'messages_until_ad' INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Repeats the DEFAULT chat and bot cleanup for the 10→11 step. If no such rows exist, it
         * leaves the tables unchanged.
         */
        val removeDefaultEntities10To11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """DELETE FROM chats WHERE type = '${ChatType.DEFAULT.value}'"""
                )
                database.execSQL(
                    "DELETE FROM bots WHERE type = '${BotType.DEFAULT.value}'"
                )
            }
        }

        /**
         * The same cleanup again for 11→12. Each Migration only runs when its exact start version
         * is crossed, so repeating the statements does not double-delete anything.
         */
        val removeDefaultEntities11To12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """DELETE FROM chats WHERE type = '${ChatType.DEFAULT.value}'"""
                )
                database.execSQL(
                    "DELETE FROM bots WHERE type = '${BotType.DEFAULT.value}'"
                )
            }
        }

        /**
         * Removes DEFAULT rows, deletes chats that reference any of three listed bot names, and
         * normalises bullet prefixes in every bot's facts.
         */
        val cleanupChatsAndFacts: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Delete deprecated default chats
                database.execSQL(
                    """DELETE FROM chats WHERE type = '${ChatType.DEFAULT.value}'"""
                )
                database.execSQL(
                    "DELETE FROM bots WHERE type = '${BotType.DEFAULT.value}'"
                )

                // Delete chats with deprecated characters
                val chatsCursor = database.query("SELECT id, bots_reference FROM chats")
                // Each chat's bots_reference is parsed as a JSON string array. A chat listing
                // several bots is checked entry by entry.
                while (chatsCursor.moveToNext()) {
                    val botNames = Gson().fromJson(chatsCursor.getString(1), Array<String>::class.java).toList()
                    for (name in botNames) {
                        // Matching is exact and case-sensitive against the three hardcoded names
                        // in the list. A new list is built for every entry checked.
                        if (name in listOf(
                                "Mao Zedong",
                                "Mahatma Gandhi",
                                "Pablo Escobar"
                            )
                        ) {
                            // Only the chat row is deleted here. Bot rows with those names are not
                            // touched by this step.
                            database.delete("chats", "id = ?", arrayOf(chatsCursor.getString(0)))
                            // Stops after the first match, so a chat that references two listed
                            // names is deleted once, not twice.
                            break
                        }
                    }
                }
                chatsCursor.close()

                // Fixing bullets in bot facts
                val botsCursor = database.query("SELECT id, facts FROM bots")
                while (botsCursor.moveToNext()) {
                    // Facts are read as a JSON array, the form written by the 1→2 step and copied
                    // over in 3→4.
                    val facts = Gson().fromJson(botsCursor.getString(1), Array<String>::class.java)
                        .toList().map { item ->
                            var fact = item

                            // Strips the bullet only when it is followed by a space (two
                            // characters). Example: "• Loves tea " becomes "Loves tea", while
                            // "•Loves tea" keeps its bullet.
                            if (fact.startsWith("• ")) {
                                fact = fact.substring(2)
                            }

                            // Trimming applies to every fact, whether or not it had a bullet, so
                            // surrounding whitespace is always removed.
                            fact.trim()
                        }

                    val contentValues = ContentValues()
                    contentValues.put("facts", Gson().toJson(facts))

                    // Every bot is rewritten, including ones whose facts did not change.
                    database.update(
                        "bots",
                        SQLiteDatabase.CONFLICT_ROLLBACK,
                        contentValues,
                        "id = ?",
                        arrayOf<String>(
                            botsCursor.getString(0)
                        )
                    )
                }
                botsCursor.close()
            }
        }

        /**
         * Seeds two DEFAULT chat/bot pairs. In each pair the chat id, bot id and bot name are the
         * same string, and the chat references that bot.
         */
        val insertMermaidAndKpopSeeds: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Mermaid
                var mermaidChatContentValues = ContentValues()
                // The chat id equals the bot id, following the same one-bot-per-chat convention as
                // the 3→4 step.
                mermaidChatContentValues.put("id", "Mermaid")
                mermaidChatContentValues.put("lipsync_is_on", true)
                // Marked DEFAULT, so any later step that repeats the DEFAULT cleanup would delete
                // this row again.
                mermaidChatContentValues.put("type", ChatType.DEFAULT.value)
                mermaidChatContentValues.put("call_to_action", "Charm")
                mermaidChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("Mermaid"))
                )

                // Sets analytics_id explicitly, overriding the column default added in 6→7.
                mermaidChatContentValues.put("analytics_id", "mermaid_chat_id")
                mermaidChatContentValues.put("last_activeness", 0)

                var mermaidBotContentValues = ContentValues()
                mermaidBotContentValues.put("id", "Mermaid")
                mermaidBotContentValues.put("show_in_contacts", true)
                mermaidBotContentValues.put("avatar_name", "mermaid")
                mermaidBotContentValues.put("name", "Mermaid")
                // Seeded bots start with an empty JSON array, the same shape that the facts steps
                // above expect.
                mermaidBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                mermaidBotContentValues.put("voice_name", "Fay")
                mermaidBotContentValues.put("type", BotType.DEFAULT.value)

                mermaidBotContentValues.put("analytics_id", "mermaid_bot_id")

                // Inserting a row whose id already exists hits ROLLBACK conflict handling instead
                // of replacing the row.
                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, mermaidChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, mermaidBotContentValues)

                // K-pop boy
                var kpopChatContentValues = ContentValues()
                // This id is the key that the 14→15 step uses to find and update the row's
                // analytics ids.
                kpopChatContentValues.put("id", "K-pop Boy")
                kpopChatContentValues.put("lipsync_is_on", true)
                kpopChatContentValues.put("type", ChatType.DEFAULT.value)
                kpopChatContentValues.put("call_to_action", "Fan")
                kpopChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("K-pop Boy"))
                )

                // This value is rewritten in the 14→15 step, so after that step it no longer
                // survives.
                kpopChatContentValues.put("analytics_id", "k-pop_boy_chat_id")
                kpopChatContentValues.put("last_activeness", 0)

                var kpopBotContentValues = ContentValues()
                kpopBotContentValues.put("id", "K-pop Boy")
                kpopBotContentValues.put("show_in_contacts", true)
                kpopBotContentValues.put("avatar_name", "k_pop_boy")
                kpopBotContentValues.put("name", "K-pop Boy")
                kpopBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                kpopBotContentValues.put("voice_name", "Mark")
                kpopBotContentValues.put("type", BotType.DEFAULT.value)

                kpopBotContentValues.put("analytics_id", "k-pop_boy_bot_id")

                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, kpopChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, kpopBotContentValues)
            }
        }

        /**
         * Corrects the analytics ids of the seeded pair that uses the "K-pop Boy" id, then seeds
         * five more DEFAULT chat/bot pairs in the same shape as 13→14.
         */
        val insertStarterBots14To15: Migration = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // K-pop boy (fix analytics id)
                var kpopChatContentValues = ContentValues()
                kpopChatContentValues.put("analytics_id", "kpop_boy_chat_id")
                // An update that matches no id changes zero rows without error, for example if
                // that chat was removed before this step ran.
                database.update("chats", SQLiteDatabase.CONFLICT_ROLLBACK, kpopChatContentValues, "id = ?", arrayOf("K-pop Boy"))

                var kpopBotContentValues = ContentValues()
                kpopBotContentValues.put("analytics_id", "kpop_boy_bot_id")
                // The bot row is updated separately, because chats and bots keep their own
                // analytics_id values.
                database.update("bots", SQLiteDatabase.CONFLICT_ROLLBACK, kpopBotContentValues, "id = ?", arrayOf("K-pop Boy"))

                // Islanda
                var islandaChatContentValues = ContentValues()
                // Each new pair below sets the same fields as the 13→14 seeds: a self-referencing
                // bots_reference, last_activeness 0 and empty facts.
                islandaChatContentValues.put("id", "Islanda")
                islandaChatContentValues.put("lipsync_is_on", true)
                islandaChatContentValues.put("type", ChatType.DEFAULT.value)
                islandaChatContentValues.put("call_to_action", "Hex")
                islandaChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("Islanda"))
                )

                islandaChatContentValues.put("analytics_id", "islanda_chat_id")
                islandaChatContentValues.put("last_activeness", 0)

                var islandaBotContentValues = ContentValues()
                islandaBotContentValues.put("id", "Islanda")
                islandaBotContentValues.put("show_in_contacts", true)
                islandaBotContentValues.put("avatar_name", "islanda")
                islandaBotContentValues.put("name", "Islanda")
                islandaBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                islandaBotContentValues.put("voice_name", "Fay")
                islandaBotContentValues.put("type", BotType.DEFAULT.value)

                islandaBotContentValues.put("analytics_id", "islanda_bot_id")

                // Chat and bot are inserted in pairs, so each seeded chat's single bots_reference
                // entry has a matching bot id.
                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, islandaChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, islandaBotContentValues)

                // Pierre
                var pierreChatContentValues = ContentValues()
                pierreChatContentValues.put("id", "Pierre")
                pierreChatContentValues.put("lipsync_is_on", true)
                pierreChatContentValues.put("type", ChatType.DEFAULT.value)
                pierreChatContentValues.put("call_to_action", "Feel blue")
                pierreChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("Pierre"))
                )

                pierreChatContentValues.put("analytics_id", "pierre_chat_id")
                pierreChatContentValues.put("last_activeness", 0)

                var pierreBotContentValues = ContentValues()
                pierreBotContentValues.put("id", "Pierre")
                pierreBotContentValues.put("show_in_contacts", true)
                pierreBotContentValues.put("avatar_name", "pierre")
                pierreBotContentValues.put("name", "Pierre")
                pierreBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                pierreBotContentValues.put("voice_name", "Mark")
                pierreBotContentValues.put("type", BotType.DEFAULT.value)

                pierreBotContentValues.put("analytics_id", "pierre_bot_id")

                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, pierreChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, pierreBotContentValues)

                // Ayra
                var ayraChatContentValues = ContentValues()
                ayraChatContentValues.put("id", "Ayra")
                ayraChatContentValues.put("lipsync_is_on", true)
                ayraChatContentValues.put("type", ChatType.DEFAULT.value)
                ayraChatContentValues.put("call_to_action", "Touch the sky")
                ayraChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("Ayra"))
                )

                ayraChatContentValues.put("analytics_id", "ayra_chat_id")
                ayraChatContentValues.put("last_activeness", 0)

                var ayraBotContentValues = ContentValues()
                ayraBotContentValues.put("id", "Ayra")
                ayraBotContentValues.put("show_in_contacts", true)
                ayraBotContentValues.put("avatar_name", "ayra")
                ayraBotContentValues.put("name", "Ayra")
                ayraBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                ayraBotContentValues.put("voice_name", "Fay")
                ayraBotContentValues.put("type", BotType.DEFAULT.value)

                ayraBotContentValues.put("analytics_id", "ayra_bot_id")

                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, ayraChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, ayraBotContentValues)

                // Justice Defender
                var justiceChatContentValues = ContentValues()
                // The analytics ids set here are replaced by the 15→16 step.
                justiceChatContentValues.put("id", "Justice Defender")
                justiceChatContentValues.put("lipsync_is_on", true)
                justiceChatContentValues.put("type", ChatType.DEFAULT.value)
                justiceChatContentValues.put("call_to_action", "Express yourself")
                justiceChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("Justice Defender"))
                )

                justiceChatContentValues.put("analytics_id", "justice_defender_chat_id")
                justiceChatContentValues.put("last_activeness", 0)

                var justiceBotContentValues = ContentValues()
                justiceBotContentValues.put("id", "Justice Defender")
                justiceBotContentValues.put("show_in_contacts", true)
                justiceBotContentValues.put("avatar_name", "justice_defender")
                justiceBotContentValues.put("name", "Justice Defender")
                justiceBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                justiceBotContentValues.put("voice_name", "Mark")
                justiceBotContentValues.put("type", BotType.DEFAULT.value)

                justiceBotContentValues.put("analytics_id", "justice_defender_bot_id")

                // A clash on this id hits ROLLBACK conflict handling, like the other seeded
                // inserts.
                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, justiceChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, justiceBotContentValues)

                // Elfess
                var elfessChatContentValues = ContentValues()
                elfessChatContentValues.put("id", "Elfess")
                elfessChatContentValues.put("lipsync_is_on", true)
                elfessChatContentValues.put("type", ChatType.DEFAULT.value)
                elfessChatContentValues.put("call_to_action", "Rule")
                elfessChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("Elfess"))
                )

                elfessChatContentValues.put("analytics_id", "elfess_chat_id")
                elfessChatContentValues.put("last_activeness", 0)

                var elfessBotContentValues = ContentValues()
                elfessBotContentValues.put("id", "Elfess")
                elfessBotContentValues.put("show_in_contacts", true)
                elfessBotContentValues.put("avatar_name", "elfess")
                elfessBotContentValues.put("name", "Elfess")
                elfessBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                elfessBotContentValues.put("voice_name", "Fay")
                elfessBotContentValues.put("type", BotType.DEFAULT.value)

                elfessBotContentValues.put("analytics_id", "elfess_bot_id")

                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, elfessChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, elfessBotContentValues)
            }
        }

        /**
         * Overwrites the analytics ids of the pair that uses the "Justice Defender" id, for both
         * its chat and its bot.
         */
        val updateJusticeAnalyticsIds: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Justice Defender
                var justiceChatContentValues = ContentValues()
                justiceChatContentValues.put("analytics_id", "justice_chat_id")
                // Matches on id only, so a renamed or deleted row is left as is without error.
                database.update("chats", SQLiteDatabase.CONFLICT_ROLLBACK, justiceChatContentValues, "id = ?", arrayOf("Justice Defender"))

                var justiceBotContentValues = ContentValues()
                justiceBotContentValues.put("analytics_id", "justice_bot_id")
                database.update("bots", SQLiteDatabase.CONFLICT_ROLLBACK, justiceBotContentValues, "id = ?", arrayOf("Justice Defender"))
            }
        }

        /**
         * Seeds two more DEFAULT chat/bot pairs, built the same way as the 14→15 seeds.
         */
        val insertChristmasElves: Migration = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Christmas Elf
                var elfChatContentValues = ContentValues()
                elfChatContentValues.put("id", "Christmas Elf")
                elfChatContentValues.put("lipsync_is_on", true)
                elfChatContentValues.put("type", ChatType.DEFAULT.value)
                elfChatContentValues.put("call_to_action", "Make gifts")
                elfChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("Christmas Elf"))
                )

                elfChatContentValues.put("analytics_id", "christmas_elf_chat_id")
                elfChatContentValues.put("last_activeness", 0)

                var elfBotContentValues = ContentValues()
                elfBotContentValues.put("id", "Christmas Elf")
                elfBotContentValues.put("show_in_contacts", true)
                elfBotContentValues.put("avatar_name", "christmas_elf")
                elfBotContentValues.put("name", "Christmas Elf")
                elfBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                elfBotContentValues.put("voice_name", "Mark")
                elfBotContentValues.put("type", BotType.DEFAULT.value)

                elfBotContentValues.put("analytics_id", "christmas_elf_bot_id")

                // The chat is inserted before its bot, in the same order as the earlier seeding
                // steps.
                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, elfChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, elfBotContentValues)

                // Christmas Elfess
                var elfessChatContentValues = ContentValues()
                elfessChatContentValues.put("id", "Christmas Elfess")
                elfessChatContentValues.put("lipsync_is_on", true)
                elfessChatContentValues.put("type", ChatType.DEFAULT.value)
                elfessChatContentValues.put("call_to_action", "Do magic")
                elfessChatContentValues.put(
                    "bots_reference",
                    Gson().toJson(listOf("Christmas Elfess"))
                )

                elfessChatContentValues.put("analytics_id", "christmas_elfess_chat_id")
                elfessChatContentValues.put("last_activeness", 0)

                var elfessBotContentValues = ContentValues()
                elfessBotContentValues.put("id", "Christmas Elfess")
                elfessBotContentValues.put("show_in_contacts", true)
                elfessBotContentValues.put("avatar_name", "christmas_elfess")
                elfessBotContentValues.put("name", "Christmas Elfess")
                elfessBotContentValues.put("facts", Gson().toJson(listOf<String>()))
                elfessBotContentValues.put("voice_name", "Fay")
                elfessBotContentValues.put("type", BotType.DEFAULT.value)

                elfessBotContentValues.put("analytics_id", "christmas_elfess_bot_id")

                database.insert("chats", SQLiteDatabase.CONFLICT_ROLLBACK, elfessChatContentValues)
                database.insert("bots", SQLiteDatabase.CONFLICT_ROLLBACK, elfessBotContentValues)
            }
        }

        val clearCustomVoiceNames: Migration = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // clear custom voices
                database.execSQL("UPDATE bots SET voice_name = '' WHERE type = 'custom'")
            }
        }

        /**
         * The three later steps are instances of their own classes, created when the companion is
         * first accessed and held here like the inline migrations.
         */
        val migrationFrom18To19 = MigrationFrom18to19()
        val migrationFrom19To20 = MigrationFrom19to20()
        val migrationFrom20To21 = MigrationFrom20to21()
    }

    /**
     * Tells Room's auto-migration from 9 to 10 to drop the messages_until_ad column that the 7→8
     * step added.
     */
    @DeleteColumn(tableName = "chats", columnName = "messages_until_ad")
    class AutoMigrationSpecFrom9To10 : AutoMigrationSpec {
        /**
         * Left empty because the column drop needs no extra row changes after Room rebuilds the
         * table.
         */
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
        }
    }

    /**
     * For the 21→22 auto-migration, drops the never-filled animated_avatar_url column and renames
     * animated_avatar_aws to idle_url. Because of the rename, the values copied into
     * animated_avatar_aws in 3→4 are kept, not lost.
     */
    @DeleteColumn(tableName = "bots", columnName = "animated_avatar_url")
    @RenameColumn(tableName = "bots", fromColumnName = "animated_avatar_aws", toColumnName = "idle_url")
    class AutoMigrationSpecFrom21To22 : AutoMigrationSpec {
        /**
         * No follow-up work is needed after Room's table rebuild, so this override is empty.
         */
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
        }
    }
}
