/*
 * Dagger factory for OnboardingViewModel. get() fetches a UserInteractor and an AnalyticsService
 * from their providers and passes them to newInstance in constructor order.
 */
package ai.gardetor.app.ui.onboarding.onescreen;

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
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  public Provider interactorProvider;

  public Provider serviceProvider;

  @Override
  public OnboardingViewModel get() {
    // Each call asks both providers again, so whether instances are shared is decided by those
    // providers, not here.
    return newInstance((UserInteractor) interactorProvider.get(), (AnalyticsService) serviceProvider.get());
  }

  public static OnboardingViewModel newInstance(UserInteractor interactor,
      AnalyticsService service) {
    return new OnboardingViewModel(interactor, service);
  }
}
