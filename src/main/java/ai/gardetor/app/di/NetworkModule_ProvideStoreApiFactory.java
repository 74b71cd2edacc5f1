/*
 * Supplies a StoreApi by passing the Retrofit from retrofitProvider to
 * NetworkModule.INSTANCE.provideStoreApi.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.remote.StoreApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideStoreApiFactory implements Factory<StoreApi> {
  /**
   * This must be set before get() is called. A null Retrofit from it is passed straight to the
   * module, while a null StoreApi result throws NullPointerException.
   */
  public Provider<Retrofit> retrofitProvider;

  @Override
  public StoreApi get() {
    return provideStoreApi(retrofitProvider.get());
  }

  public static StoreApi provideStoreApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStoreApi(retrofit));
  }
}
