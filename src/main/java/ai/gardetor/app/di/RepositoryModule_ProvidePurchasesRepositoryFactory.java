/*
 * Supplies a PurchasesRepository. get() takes an AppDatabase from databaseProvider on each call
 * and passes it, with module, to the static providePurchasesRepository, which delegates to
 * RepositoryModule.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.local.AppDatabase;
import ai.gardetor.app.domain.repository.PurchasesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryModule_ProvidePurchasesRepositoryFactory implements Factory<PurchasesRepository> {
  public RepositoryModule module;

  public Provider<AppDatabase> databaseProvider;

  @Override
  public PurchasesRepository get() {
    return providePurchasesRepository(module, databaseProvider.get());
  }

  public static PurchasesRepository providePurchasesRepository(RepositoryModule instance,
      AppDatabase database) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than handing null to dependants.
    return Preconditions.checkNotNullFromProvides(instance.providePurchasesRepository(database));
  }
}
