/*
 * Builds AnalyticsService objects from a single UserInteractor obtained from its provider when
 * get() runs.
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
public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  public Provider<UserInteractor> userInteractorProvider;

  @Override
  public AnalyticsService get() {
    return newInstance(userInteractorProvider.get());
  }

  // Static path that creates a new service from a UserInteractor the caller supplies.
  public static AnalyticsService newInstance(UserInteractor userInteractor) {
    return new AnalyticsService(userInteractor);
  }
}
