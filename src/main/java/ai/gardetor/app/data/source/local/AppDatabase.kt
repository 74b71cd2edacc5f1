/*
 * Declares the Room database at schema version 26, with three tables (bots, chats and purchases)
 * and one DAO accessor for each. Room generates the implementation and uses the exported schemas
 * to build the listed automatic migrations. Two of those migrations take extra specs from
 * DatabaseMigrations.
 */
package ai.gardetor.app.data.source.local

import ai.gardetor.app.data.source.local.converter.DatabaseConverter
import ai.gardetor.app.data.source.local.dao.BotsDao
import ai.gardetor.app.data.source.local.dao.ChatsDao
import ai.gardetor.app.data.source.local.dao.PurchasesDao
import ai.gardetor.app.data.source.local.migration.DatabaseMigrations
import ai.gardetor.app.data.source.local.model.BotItemData
import ai.gardetor.app.data.source.local.model.ChatItemData
import ai.gardetor.app.data.source.local.model.PurchaseItemData

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Automatic migrations cover only 2→3, 5→6, 9→10 and 21→26. Any upgrade that crosses another step,
 * such as 3→4, needs a Migration supplied when the database is built, or Room cannot open older
 * files.
 */
@Database(
    version = 26,
    entities = [
        BotItemData::class,
        ChatItemData::class,
        PurchaseItemData::class
    ],
    autoMigrations = [
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 5, to = 6),
        AutoMigration(
            from = 9,
            to = 10,
            spec = DatabaseMigrations.AutoMigrationSpecFrom9To10::class
        ),
        AutoMigration(
            from = 21,
            to = 22,
            spec = DatabaseMigrations.AutoMigrationSpecFrom21To22::class
        ),
        AutoMigration(from = 22, to = 23),
        AutoMigration(from = 23, to = 24),
        AutoMigration(from = 24, to = 25),
        AutoMigration(from = 25, to = 26)
    ],
    exportSchema = true
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(DatabaseConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun botsDao(): BotsDao
    abstract fun chatsDao(): ChatsDao
    abstract fun purchasesDao(): PurchasesDao
}
