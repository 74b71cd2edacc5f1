/*
 * Builds a MainTabViewModel from six dependencies, each reached through its own Provider. get()
 * pulls one value from every provider, in the order the constructor takes them, and passes them to
 * newInstance, which calls the constructor directly. Each call to get() makes a new view model,
 * while whether the dependencies are new or shared depends on how each provider was bound.
 */
package ai.gardetor.app.ui.main.tab;

import ai.gardetor.app.data.NetworkConnectionDataSource;
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.UserInteractor;
import ai.gardetor.app.ui.router.GlobalRouter;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainTabViewModel_Factory implements Factory<MainTabViewModel> {
  /**
   * Every provider field must be set before get() is called; a null provider makes get() throw
   * NullPointerException.
   */
  public Provider<SavedStateHandle> savedStateHandleProvider;

  public Provider<GlobalRouter> routerProvider;

  public Provider<UserInteractor> userInteractorProvider;

  public Provider<NetworkConnectionDataSource> networkConnectionDataSourceProvider;

  public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public MainTabViewModel get() {
    // Providers are asked left to right, so one that throws stops the providers after it from
    // being asked.
    return newInstance(savedStateHandleProvider.get(), routerProvider.get(), userInteractorProvider.get(), networkConnectionDataSourceProvider.get(), remoteConfigInteractorProvider.get(), analyticsServiceProvider.get());
  }

  public static MainTabViewModel newInstance(SavedStateHandle savedStateHandle,
      GlobalRouter router, UserInteractor userInteractor,
      NetworkConnectionDataSource networkConnectionDataSource,
      RemoteConfigInteractor remoteConfigInteractor, AnalyticsService analyticsService) {
    return new MainTabViewModel(savedStateHandle, router, userInteractor, networkConnectionDataSource, remoteConfigInteractor, analyticsService);
  }
}
