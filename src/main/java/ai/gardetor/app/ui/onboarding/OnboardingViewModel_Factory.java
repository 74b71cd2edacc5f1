/*
 * Builds OnboardingViewModel instances from two providers. Each get call pulls a fresh value from
 * both providers and creates a new view model, so both provider fields must be set first.
 */
package ai.gardetor.app.ui.onboarding;

import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.UserInteractor;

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
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public OnboardingViewModel get() {
    return newInstance(userInteractorProvider.get(), analyticsServiceProvider.get());
  }

  // Also usable directly when the caller already holds both dependencies, without going through
  // the providers.
  public static OnboardingViewModel newInstance(UserInteractor userInteractor,
      AnalyticsService analyticsService) {
    return new OnboardingViewModel(userInteractor, analyticsService);
  }
}
