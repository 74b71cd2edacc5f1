/*
 * Supplies the app's Room database to Hilt as one instance in the application-wide component.
 * provideAppDatabase builds it on the application context under DATABASE_NAME and registers the
 * listed migrations. Room picks among these by their start and end versions, not by their place in
 * the list, and fails to open a stored database when no migration path leads from its version.
 */
package ai.gardetor.app.di

import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.local.migration.DatabaseMigrations
import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    /**
     * The hand-written migrations fill the steps between the auto-migrations of AppDatabase.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                DatabaseMigrations.splitUserBotFacts,
                DatabaseMigrations.createBotsAndChatsTables,
                DatabaseMigrations.addCallToActionColumn,
                DatabaseMigrations.addAnalyticsIdColumns,
                DatabaseMigrations.addActivenessColumns,
                DatabaseMigrations.dropEnergyTable,
                DatabaseMigrations.removeDefaultEntities10To11,
                DatabaseMigrations.removeDefaultEntities11To12,
                DatabaseMigrations.cleanupChatsAndFacts,
                DatabaseMigrations.insertMermaidAndKpopSeeds,
                DatabaseMigrations.insertStarterBots14To15,
                DatabaseMigrations.updateJusticeAnalyticsIds,
                DatabaseMigrations.insertChristmasElves,
                DatabaseMigrations.clearCustomVoiceNames,
                DatabaseMigrations.migrationFrom18To19,
                DatabaseMigrations.migrationFrom19To20,
                DatabaseMigrations.migrationFrom20To21,
            )
            .build()

    companion object {
        // DATABASE_NAME is the database file name. Changing it makes Room open a separate file
        // instead of the data already stored.
        const val DATABASE_NAME = "app_database"
    }
}
