/*
 * Supplies a GoogleServiceApi built from a SharedPreferencesDataSource. The ChatApi,
 * ExperienceApi, StoreApi and BotServiceApi factories here take a Retrofit instead.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.remote.GoogleServiceApi;
import ai.gardetor.app.domain.service.SharedPreferencesDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideGoogleServiceApiFactory implements Factory<GoogleServiceApi> {
  public Provider<SharedPreferencesDataSource> sourceProvider;

  @Override
  public GoogleServiceApi get() {
    return provideGoogleServiceApi(sourceProvider.get());
  }

  public static GoogleServiceApi provideGoogleServiceApi(SharedPreferencesDataSource source) {
    // If provideGoogleServiceApi returns null, this throws NullPointerException, so callers never
    // receive a null API.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGoogleServiceApi(source));
  }
}
