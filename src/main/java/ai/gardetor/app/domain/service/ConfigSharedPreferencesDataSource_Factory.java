/*
 * Builds ConfigSharedPreferencesDataSource objects from an Android Context taken from its provider
 * when get() runs.
 */
package ai.gardetor.app.domain.service;

import android.content.Context;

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
public final class ConfigSharedPreferencesDataSource_Factory implements Factory<ConfigSharedPreferencesDataSource> {
  public Provider<Context> contextProvider;

  @Override
  public ConfigSharedPreferencesDataSource get() {
    return newInstance(contextProvider.get());
  }

  // Passes the given Context straight to the constructor and returns a new data source on every
  // call.
  public static ConfigSharedPreferencesDataSource newInstance(Context context) {
    return new ConfigSharedPreferencesDataSource(context);
  }
}
