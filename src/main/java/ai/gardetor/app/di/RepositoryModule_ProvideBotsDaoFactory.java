/*
 * Gets a BotsDao out of the AppDatabase from databaseProvider by calling provideBotsDao on a
 * RepositoryModule held in a field rather than reached through a static INSTANCE.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.local.AppDatabase;
import ai.gardetor.app.data.source.local.dao.BotsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideBotsDaoFactory implements Factory<BotsDao> {
  /**
   * module and databaseProvider must both be set before get() is called, and if either is null it
   * throws NullPointerException.
   */
  public RepositoryModule module;

  public Provider<AppDatabase> databaseProvider;

  @Override
  public BotsDao get() {
    return provideBotsDao(module, databaseProvider.get());
  }

  public static BotsDao provideBotsDao(RepositoryModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideBotsDao(database));
  }
}
