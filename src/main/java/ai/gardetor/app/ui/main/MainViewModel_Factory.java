/*
 * Factory for MainViewModel: get asks each of the six providers for a value and forwards them to
 * newInstance, which invokes the constructor. The providers are read on every call, so each view
 * model built gets fresh lookups.
 */
package ai.gardetor.app.ui.main;

import ai.gardetor.app.core.billing.BillingInteractor;
import ai.gardetor.app.domain.interactor.MainInteractor;
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor;
import ai.gardetor.app.domain.interactor.UserProfileInteractor;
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
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * The provider fields follow the constructor's parameter order, which both get and newInstance
   * use.
   */
  public Provider<MainInteractor> mainInteractorProvider;

  public Provider<UserInteractor> userInteractorProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public Provider<BillingInteractor> billingInteractorProvider;

  public Provider<UserProfileInteractor> userProfileInteractorProvider;

  @Override
  public MainViewModel get() {
    // Providers are called left to right in argument order, so any side effects of creating one
    // dependency happen before the next is created.
    return newInstance(mainInteractorProvider.get(), userInteractorProvider.get(), analyticsServiceProvider.get(), remoteConfigInteractorProvider.get(), billingInteractorProvider.get(), userProfileInteractorProvider.get());
  }

  /**
   * Static entry point for building a view model when all six dependencies are already in hand.
   */
  public static MainViewModel newInstance(MainInteractor mainInteractor,
      UserInteractor userInteractor, AnalyticsService analyticsService,
      RemoteConfigInteractor remoteConfigInteractor, BillingInteractor billingInteractor,
      UserProfileInteractor userProfileInteractor) {
    return new MainViewModel(mainInteractor, userInteractor, analyticsService, remoteConfigInteractor, billingInteractor, userProfileInteractor);
  }
}
