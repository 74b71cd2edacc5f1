/*
 * Dagger factory that builds a ScreenshotDetector from a Context and an AnalyticsService: get()
 * reads both raw providers, casts their values and passes them to newInstance, which calls the
 * constructor directly.
 */
package ai.gardetor.app.utils;

import ai.gardetor.app.domain.service.AnalyticsService;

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
public final class ScreenshotDetector_Factory implements Factory<ScreenshotDetector> {
  public Provider contextProvider;

  public Provider serviceProvider;

  @Override
  public ScreenshotDetector get() {
    // The context is read before the service; both providers must be set first, and a value of the
    // wrong type fails at its cast.
    return newInstance((Context) contextProvider.get(), (AnalyticsService) serviceProvider.get());
  }

  public static ScreenshotDetector newInstance(Context context, AnalyticsService service) {
    return new ScreenshotDetector(context, service);
  }
}
