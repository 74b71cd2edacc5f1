/*
 * Builds RemoteConfigInteractor objects from two preference data sources: get() reads the general
 * shared-preferences source and then the config-specific one, and newInstance passes them to the
 * constructor. Both sources are made from an Android Context by their own factories, so the
 * interactor depends only on stored preferences.
 */
package ai.gardetor.app.domain.interactor;

import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource;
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
public final class RemoteConfigInteractor_Factory implements Factory<RemoteConfigInteractor> {
  public Provider<SharedPreferencesDataSource> sharedPreferencesDataSourceProvider;

  public Provider<ConfigSharedPreferencesDataSource> configSharedPreferencesDataSourceProvider;

  @Override
  public RemoteConfigInteractor get() {
    // The two providers have distinct types, so the compiler rejects swapping them; each must be
    // set before this call.
    return newInstance(sharedPreferencesDataSourceProvider.get(), configSharedPreferencesDataSourceProvider.get());
  }

  // Static entry point that skips the providers entirely, returning a new instance on each call.
  public static RemoteConfigInteractor newInstance(
      SharedPreferencesDataSource sharedPreferencesDataSource,
      ConfigSharedPreferencesDataSource configSharedPreferencesDataSource) {
    return new RemoteConfigInteractor(sharedPreferencesDataSource, configSharedPreferencesDataSource);
  }
}
