/*
 * Builds the OkHttpClient from a SharedPreferencesDataSource and an HttpLoggingInterceptor. Both
 * are resolved on every get() and passed to provideOkHttpClient on NetworkModule.INSTANCE.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.domain.service.SharedPreferencesDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public Provider<SharedPreferencesDataSource> sourceProvider;

  public Provider<HttpLoggingInterceptor> interceptorProvider;

  @Override
  public OkHttpClient get() {
    // Arguments are fetched left to right, source first, and both provider fields must already be
    // set. A null client from the module throws NullPointerException.
    return provideOkHttpClient(sourceProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(SharedPreferencesDataSource source,
      HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(source, interceptor));
  }
}
