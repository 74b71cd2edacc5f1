/*
 * Room migration from schema 21 to 22 that rebuilds the bots table. It creates a new table, copies
 * rows across, drops the old table, renames the copy, and then runs the post-migrate hook of the
 * spec held in callback.
 */
package ai.gardetor.app.data.source.local;

import ai.gardetor.app.data.source.local.migration.DatabaseMigrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_21_22_Impl extends Migration {
  public final AutoMigrationSpec callback = new DatabaseMigrations.AutoMigrationSpecFrom21To22();

  public AppDatabase_AutoMigration_21_22_Impl() {
    super(21, 22);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_bots` (`id` TEXT NOT NULL, `show_in_contacts` INTEGER NOT NULL, `avatar_url` TEXT, `avatar_name` TEXT, `idle_url` TEXT, `emotion` TEXT, `name` TEXT NOT NULL, `call_to_action` TEXT, `facts` TEXT NOT NULL, `categories` TEXT NOT NULL DEFAULT '[]', `voice_name` TEXT NOT NULL, `type` TEXT NOT NULL, `analytics_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
    // The old animated_avatar_aws column is copied into idle_url; emotion and call_to_action
    // become NULL, and categories takes its '[]' default.
    db.execSQL("INSERT INTO `_new_bots` (`id`,`show_in_contacts`,`avatar_url`,`avatar_name`,`idle_url`,`name`,`facts`,`voice_name`,`type`,`analytics_id`) SELECT `id`,`show_in_contacts`,`avatar_url`,`avatar_name`,`animated_avatar_aws`,`name`,`facts`,`voice_name`,`type`,`analytics_id` FROM `bots`");
    db.execSQL("DROP TABLE `bots`");
    db.execSQL("ALTER TABLE `_new_bots` RENAME TO `bots`");
    // Runs after the rename, so the hook sees the final bots table.
    callback.onPostMigrate(db);
  }
}
