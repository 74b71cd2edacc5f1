/*
 * Hilt module that exposes the three DAOs of AppDatabase to the singleton graph, so classes can
 * inject a DAO directly instead of the database.
 */
package ai.gardetor.app.di

import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.local.dao.BotsDao
import ai.gardetor.app.data.source.local.dao.ChatsDao
import ai.gardetor.app.data.source.local.dao.PurchasesDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    /**
     * These providers carry no scope, so each injection calls the DAO getter again, and
     * AppDatabase must be bound in the graph for them to resolve.
     */
    @Provides
    fun provideBotsDao(database: AppDatabase): BotsDao = database.botsDao()

    @Provides
    fun provideChatsDao(database: AppDatabase): ChatsDao = database.chatsDao()

    @Provides
    fun providePurchasesDao(database: AppDatabase): PurchasesDao = database.purchasesDao()
}
