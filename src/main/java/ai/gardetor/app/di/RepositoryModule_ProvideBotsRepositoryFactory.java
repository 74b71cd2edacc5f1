/*
 * Supplies a BotsRepository to the dependency graph. get() asks databaseProvider for an
 * AppDatabase on every call and passes it, with module, to the static provideBotsRepository, which
 * delegates to RepositoryModule.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.local.AppDatabase;
import ai.gardetor.app.domain.repository.BotsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryModule_ProvideBotsRepositoryFactory implements Factory<BotsRepository> {
  public RepositoryModule module;

  public Provider<AppDatabase> databaseProvider;

  @Override
  public BotsRepository get() {
    return provideBotsRepository(module, databaseProvider.get());
  }

  public static BotsRepository provideBotsRepository(RepositoryModule instance,
      AppDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null repository never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBotsRepository(database));
  }
}
