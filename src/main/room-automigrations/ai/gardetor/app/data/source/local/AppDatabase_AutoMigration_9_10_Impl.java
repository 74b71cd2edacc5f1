/*
 * Room migration from 9 to 10 that rebuilds chats with seven columns. It creates _new_chats,
 * copies those columns over, drops the old table, renames the copy, then calls the spec's
 * post-migrate hook.
 */
package ai.gardetor.app.data.source.local;

import ai.gardetor.app.data.source.local.migration.DatabaseMigrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_9_10_Impl extends Migration {
  public final AutoMigrationSpec callback = new DatabaseMigrations.AutoMigrationSpecFrom9To10();

  public AppDatabase_AutoMigration_9_10_Impl() {
    super(9, 10);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_chats` (`id` TEXT NOT NULL, `lipsync_is_on` INTEGER NOT NULL, `type` TEXT NOT NULL, `call_to_action` TEXT, `bots_reference` TEXT NOT NULL, `analytics_id` TEXT NOT NULL, `last_activeness` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // Only the listed columns are copied, so any other column in the old chats table is lost with
    // the DROP.
    db.execSQL("INSERT INTO `_new_chats` (`id`,`lipsync_is_on`,`type`,`call_to_action`,`bots_reference`,`analytics_id`,`last_activeness`) SELECT `id`,`lipsync_is_on`,`type`,`call_to_action`,`bots_reference`,`analytics_id`,`last_activeness` FROM `chats`");
    db.execSQL("DROP TABLE `chats`");
    db.execSQL("ALTER TABLE `_new_chats` RENAME TO `chats`");
    // Runs after the rename, so the hook works on the rebuilt chats table.
    callback.onPostMigrate(db);
  }
}
