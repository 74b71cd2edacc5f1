/*
 * Supplies a ChatsRepository. get() fetches an AppDatabase from databaseProvider on each call and
 * hands it, with module, to the static provideChatsRepository, which delegates to
 * RepositoryModule.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.local.AppDatabase;
import ai.gardetor.app.domain.repository.ChatsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryModule_ProvideChatsRepositoryFactory implements Factory<ChatsRepository> {
  public RepositoryModule module;

  public Provider<AppDatabase> databaseProvider;

  @Override
  public ChatsRepository get() {
    return provideChatsRepository(module, databaseProvider.get());
  }

  public static ChatsRepository provideChatsRepository(RepositoryModule instance,
      AppDatabase database) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // callers never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideChatsRepository(database));
  }
}
