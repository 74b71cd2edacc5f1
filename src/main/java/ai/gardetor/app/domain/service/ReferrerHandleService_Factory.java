/*
 * Builds ReferrerHandleService objects by field injection rather than through a constructor: the
 * service is created with no arguments, then the members injector's static methods write the user
 * interactor and the analytics service into its fields.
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
public final class ReferrerHandleService_Factory implements Factory<ReferrerHandleService> {
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public ReferrerHandleService get() {
    // The object is created before either dependency is set, so its constructor cannot use
    // userInteractor or analyticsService; both are filled in only by the next two lines.
    ReferrerHandleService instance = newInstance();
    ReferrerHandleService_MembersInjector.injectUserInteractor(instance, userInteractorProvider.get());
    ReferrerHandleService_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    // The instance is returned only after both fields are written, so callers never see a
    // half-built service.
    return instance;
  }

  public static ReferrerHandleService newInstance() {
    return new ReferrerHandleService();
  }
}
