/*
 * Writes a user interactor and an analytics service into an existing ReferrerHandleService. The
 * static inject methods assign the fields directly, which works only while those fields stay
 * reachable from this package; both the service's factory and injectMembers use the same two
 * methods. Providers come from the constructor and are stored in final fields.
 */
package ai.gardetor.app.domain.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReferrerHandleService_MembersInjector implements MembersInjector<ReferrerHandleService> {
  // Sets user interactor before analytics service, matching the order the factory uses; any
  // earlier values in those fields are overwritten.
  @Override
  public void injectMembers(ReferrerHandleService instance) {
    injectUserInteractor(instance, userInteractorProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  // Plain field assignment, so a null argument is stored as null with no check.
  public static void injectUserInteractor(ReferrerHandleService instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectAnalyticsService(ReferrerHandleService instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  // Final and set once in the constructor, so one injector always draws from the same pair of
  // providers.
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ReferrerHandleService_MembersInjector(Provider<UserInteractor> userInteractorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }
}
