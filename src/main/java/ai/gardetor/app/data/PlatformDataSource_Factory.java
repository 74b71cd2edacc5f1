/*
 * Dagger factory that creates a PlatformDataSource, passing it the Context taken from
 * contextProvider.
 */
package ai.gardetor.app.data;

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
public final class PlatformDataSource_Factory implements Factory<PlatformDataSource> {
  // Must be assigned before get(), since no constructor here sets it and get() reads it without a
  // null check.
  public Provider<Context> contextProvider;

  @Override
  public PlatformDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static PlatformDataSource newInstance(Context context) {
    return new PlatformDataSource(context);
  }
}
