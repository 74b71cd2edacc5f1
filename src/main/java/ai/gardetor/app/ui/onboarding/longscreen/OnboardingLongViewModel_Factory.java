/*
 * Builds an OnboardingLongViewModel from three providers. get() takes one value from each provider
 * in constructor order and hands them to newInstance, which calls the constructor directly, so
 * every call returns a new view model.
 */
package ai.gardetor.app.ui.onboarding.longscreen;

import ai.gardetor.app.domain.interactor.UserProfileInteractor;
import ai.gardetor.app.domain.service.UserInteractor;
import ai.gardetor.app.ui.onboarding.longscreen.analytics.OnboardingAnalyticsPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingLongViewModel_Factory implements Factory<OnboardingLongViewModel> {
  /**
   * All three provider fields must be non-null before get() runs, or it throws
   * NullPointerException.
   */
  public Provider<UserProfileInteractor> userProfileInteractorProvider;

  public Provider<UserInteractor> userInteractorProvider;

  public Provider<OnboardingAnalyticsPlugin> analyticsPluginProvider;

  @Override
  public OnboardingLongViewModel get() {
    // A provider that throws stops the providers after it from being asked.
    return newInstance(userProfileInteractorProvider.get(), userInteractorProvider.get(), analyticsPluginProvider.get());
  }

  public static OnboardingLongViewModel newInstance(UserProfileInteractor userProfileInteractor,
      UserInteractor userInteractor, OnboardingAnalyticsPlugin analyticsPlugin) {
    return new OnboardingLongViewModel(userProfileInteractor, userInteractor, analyticsPlugin);
  }
}
