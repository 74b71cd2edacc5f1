/*
 * Room migration from 25 to 26 that adds a nullable experience_id column to chats, so existing
 * rows read NULL.
 */
package ai.gardetor.app.data.source.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_25_26_Impl extends Migration {
  public AppDatabase_AutoMigration_25_26_Impl() {
    super(25, 26);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `chats` ADD COLUMN `experience_id` TEXT DEFAULT NULL");
  }
}
