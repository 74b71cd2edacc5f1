/*
 * Dagger factory for PurchasesRepositoryImpl that combines a cloud purchases data source with the
 * local PurchasesDao. get() resolves both providers and passes them to newInstance in that order.
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.data.source.local.dao.PurchasesDao;
import ai.gardetor.app.data.source.remote.cloud.PurchasesCloudDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchasesRepositoryImpl_Factory implements Factory<PurchasesRepositoryImpl> {
  // Both provider fields are assigned only from outside; get() dereferences each, so neither may
  // be null when it runs.
  public Provider<PurchasesCloudDataSource> purchasesCloudDataSourceProvider;

  public Provider<PurchasesDao> purchasesDaoProvider;

  @Override
  public PurchasesRepositoryImpl get() {
    return newInstance(purchasesCloudDataSourceProvider.get(), purchasesDaoProvider.get());
  }

  // Calls the constructor directly, with the cloud source first and the DAO second.
  public static PurchasesRepositoryImpl newInstance(
      PurchasesCloudDataSource purchasesCloudDataSource, PurchasesDao purchasesDao) {
    return new PurchasesRepositoryImpl(purchasesCloudDataSource, purchasesDao);
  }
}
