/*
 * Gets a PurchasesDao from the AppDatabase supplied by databaseProvider through the held
 * RepositoryModule, in the same way as the bots and chats DAO factories.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.local.AppDatabase;
import ai.gardetor.app.data.source.local.dao.PurchasesDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvidePurchasesDaoFactory implements Factory<PurchasesDao> {
  public RepositoryModule module;

  public Provider<AppDatabase> databaseProvider;

  /**
   * Each call asks databaseProvider for a database, so whether the DAOs share one AppDatabase is
   * up to that provider, and unset fields cause NullPointerException.
   */
  @Override
  public PurchasesDao get() {
    return providePurchasesDao(module, databaseProvider.get());
  }

  public static PurchasesDao providePurchasesDao(RepositoryModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.providePurchasesDao(database));
  }
}
