/*
 * Builds PreferencesUserInfoViewModel instances for Dagger: get reads one value from each provider
 * and passes both to newInstance, which calls the constructor.
 */
package ai.gardetor.app.ui.preferences.bottomsheet;

import ai.gardetor.app.domain.interactor.UserProfileInteractor;
import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesUserInfoViewModel_Factory implements Factory<PreferencesUserInfoViewModel> {
  public Provider<UserProfileInteractor> interactorProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public PreferencesUserInfoViewModel get() {
    // Both providers are asked again on every call, so whether dependencies are shared depends on
    // their own scope, not on this factory.
    return newInstance(interactorProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static so code already holding both dependencies can build the ViewModel without a factory
   * instance.
   */
  public static PreferencesUserInfoViewModel newInstance(UserProfileInteractor interactor,
      AnalyticsService analyticsService) {
    return new PreferencesUserInfoViewModel(interactor, analyticsService);
  }
}
