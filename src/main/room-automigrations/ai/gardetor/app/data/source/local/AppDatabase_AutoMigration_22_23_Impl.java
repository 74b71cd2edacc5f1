/*
 * Room migration from 22 to 23 that adds a NOT NULL last_message column to chats, with a default
 * of 0 filling existing rows.
 */
package ai.gardetor.app.data.source.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_22_23_Impl extends Migration {
  public AppDatabase_AutoMigration_22_23_Impl() {
    super(22, 23);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `chats` ADD COLUMN `last_message` INTEGER NOT NULL DEFAULT 0");
  }
}
