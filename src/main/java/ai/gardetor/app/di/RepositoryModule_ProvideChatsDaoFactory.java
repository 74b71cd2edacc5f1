/*
 * Gets a ChatsDao from the AppDatabase supplied by databaseProvider, through provideChatsDao on
 * the RepositoryModule kept in module.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.local.AppDatabase;
import ai.gardetor.app.data.source.local.dao.ChatsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideChatsDaoFactory implements Factory<ChatsDao> {
  public RepositoryModule module;

  public Provider<AppDatabase> databaseProvider;

  @Override
  public ChatsDao get() {
    return provideChatsDao(module, databaseProvider.get());
  }

  /**
   * The module is passed in explicitly because provideChatsDao is called on an instance, and a
   * null DAO from it throws NullPointerException instead of reaching callers.
   */
  public static ChatsDao provideChatsDao(RepositoryModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatsDao(database));
  }
}
