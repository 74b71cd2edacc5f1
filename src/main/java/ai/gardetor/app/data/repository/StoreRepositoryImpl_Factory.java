/*
 * Dagger factory that builds a StoreRepositoryImpl from the StoreApi supplied by storeApiProvider.
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.data.source.remote.StoreApi;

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
public final class StoreRepositoryImpl_Factory implements Factory<StoreRepositoryImpl> {
  // Must be assigned before get(), which reads it without a null check.
  public Provider<StoreApi> storeApiProvider;

  @Override
  public StoreRepositoryImpl get() {
    return newInstance(storeApiProvider.get());
  }

  // Direct construction path for callers that already hold a StoreApi instance.
  public static StoreRepositoryImpl newInstance(StoreApi storeApi) {
    return new StoreRepositoryImpl(storeApi);
  }
}
