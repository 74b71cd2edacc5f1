/*
 * Dagger factory that creates a TimeDataRepositoryImpl from a GoogleServiceApi and a
 * SharedPreferencesDataSource, each taken from its Provider when get() runs.
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.data.source.remote.GoogleServiceApi;
import ai.gardetor.app.domain.service.SharedPreferencesDataSource;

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
public final class TimeDataRepositoryImpl_Factory implements Factory<TimeDataRepositoryImpl> {
  // Neither provider field is set by this class; both must be assigned before get(), which calls
  // get() on each without a null check.
  public Provider<GoogleServiceApi> googleServiceApiProvider;

  public Provider<SharedPreferencesDataSource> sharedPreferencesDataSourceProvider;

  @Override
  public TimeDataRepositoryImpl get() {
    return newInstance(googleServiceApiProvider.get(), sharedPreferencesDataSourceProvider.get());
  }

  // Argument order matches the repository constructor: API first, preferences source second.
  public static TimeDataRepositoryImpl newInstance(GoogleServiceApi googleServiceApi,
      SharedPreferencesDataSource sharedPreferencesDataSource) {
    return new TimeDataRepositoryImpl(googleServiceApi, sharedPreferencesDataSource);
  }
}
