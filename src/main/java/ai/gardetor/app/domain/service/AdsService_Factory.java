/*
 * Builds AdsService objects, each from one AnalyticsService taken from its provider when get()
 * runs.
 */
package ai.gardetor.app.domain.service;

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
public final class AdsService_Factory implements Factory<AdsService> {
  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public AdsService get() {
    return newInstance(analyticsServiceProvider.get());
  }

  // Returns a new AdsService on every call; it caches nothing.
  public static AdsService newInstance(AnalyticsService analyticsService) {
    return new AdsService(analyticsService);
  }
}
