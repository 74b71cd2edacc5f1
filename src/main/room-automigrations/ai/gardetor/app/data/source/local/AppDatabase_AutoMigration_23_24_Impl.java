/*
 * Room migration from 23 to 24 that rebuilds chats through a _new_chats copy, adding a nullable
 * last_message_text column.
 */
package ai.gardetor.app.data.source.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_23_24_Impl extends Migration {
  public AppDatabase_AutoMigration_23_24_Impl() {
    super(23, 24);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // This definition declares last_message without the DEFAULT 0 that the 22 to 23 step gave it,
    // while copied rows keep their values.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_chats` (`id` TEXT NOT NULL, `lipsync_is_on` INTEGER NOT NULL, `type` TEXT NOT NULL, `call_to_action` TEXT, `bots_reference` TEXT NOT NULL, `analytics_id` TEXT NOT NULL, `last_activeness` INTEGER NOT NULL, `last_message` INTEGER NOT NULL, `last_message_text` TEXT, PRIMARY KEY(`id`))");
    // last_message_text is not in the column list, so every copied row gets NULL there.
    db.execSQL("INSERT INTO `_new_chats` (`id`,`lipsync_is_on`,`type`,`call_to_action`,`bots_reference`,`analytics_id`,`last_activeness`,`last_message`) SELECT `id`,`lipsync_is_on`,`type`,`call_to_action`,`bots_reference`,`analytics_id`,`last_activeness`,`last_message` FROM `chats`");
    db.execSQL("DROP TABLE `chats`");
    db.execSQL("ALTER TABLE `_new_chats` RENAME TO `chats`");
  }
}
