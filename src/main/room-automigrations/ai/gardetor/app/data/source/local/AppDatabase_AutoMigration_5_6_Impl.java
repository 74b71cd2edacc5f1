/*
 * Room migration from 5 to 6 that creates a purchases table keyed by transaction_id, so duplicate
 * transaction IDs are rejected.
 */
package ai.gardetor.app.data.source.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_5_6_Impl extends Migration {
  public AppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`transaction_id` TEXT NOT NULL, PRIMARY KEY(`transaction_id`))");
  }
}
