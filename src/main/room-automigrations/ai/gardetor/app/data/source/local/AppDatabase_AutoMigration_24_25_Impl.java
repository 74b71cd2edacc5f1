/*
 * Room migration from 24 to 25 that adds a nullable pronoun column to bots, so existing rows hold
 * NULL.
 */
package ai.gardetor.app.data.source.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_24_25_Impl extends Migration {
  public AppDatabase_AutoMigration_24_25_Impl() {
    super(24, 25);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `bots` ADD COLUMN `pronoun` TEXT DEFAULT NULL");
  }
}
