/*
 * Builds SharedPreferencesDataSource objects from an Android Context taken from its provider when
 * get() runs.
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
public final class SharedPreferencesDataSource_Factory implements Factory<SharedPreferencesDataSource> {
  public Provider<Context> contextProvider;

  @Override
  public SharedPreferencesDataSource get() {
    // The context provider must be set before this call or it throws NullPointerException.
    return newInstance(contextProvider.get());
  }

  // Creates a new data source from the given Context on every call.
  public static SharedPreferencesDataSource newInstance(Context context) {
    return new SharedPreferencesDataSource(context);
  }
}
