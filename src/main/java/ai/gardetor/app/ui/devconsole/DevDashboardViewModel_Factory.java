/*
 * Builds DevDashboardViewModel instances for Dagger. get resolves eight public provider fields,
 * covering router, remote config, shared preferences, database, user, analytics, billing and ads,
 * and passes the results to newInstance, which calls the constructor. No constructor assigns these
 * fields, so each must be set before get is called. An unset one throws a NullPointerException
 * when its get is evaluated.
 */
package ai.gardetor.app.ui.devconsole;

import ai.gardetor.app.core.billing.BillingInteractor;
import ai.gardetor.app.data.source.local.AppDatabase;
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor;
import ai.gardetor.app.domain.service.AdsService;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.SharedPreferencesDataSource;
import ai.gardetor.app.domain.service.UserInteractor;
import ai.gardetor.app.ui.router.GlobalRouter;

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
public final class DevDashboardViewModel_Factory implements Factory<DevDashboardViewModel> {
  public Provider<GlobalRouter> routerProvider;

  public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public Provider<SharedPreferencesDataSource> sharedPreferencesDataSourceProvider;

  public Provider<AppDatabase> appDatabaseProvider;

  public Provider<UserInteractor> userInteractorProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<BillingInteractor> billingInteractorProvider;

  public Provider<AdsService> adsServiceProvider;

  @Override
  public DevDashboardViewModel get() {
    // Providers are resolved left to right on every call, so a fresh view model is built each
    // time. The dependencies are shared only if their providers return shared instances.
    return newInstance(routerProvider.get(), remoteConfigInteractorProvider.get(), sharedPreferencesDataSourceProvider.get(), appDatabaseProvider.get(), userInteractorProvider.get(), analyticsServiceProvider.get(), billingInteractorProvider.get(), adsServiceProvider.get());
  }

  // The parameter order mirrors the DevDashboardViewModel constructor, and swapping two parameters
  // of different types would not compile. This method also serves callers that already hold
  // resolved values.
  public static DevDashboardViewModel newInstance(GlobalRouter router,
      RemoteConfigInteractor remoteConfigInteractor,
      SharedPreferencesDataSource sharedPreferencesDataSource, AppDatabase appDatabase,
      UserInteractor userInteractor, AnalyticsService analyticsService,
      BillingInteractor billingInteractor, AdsService adsService) {
    return new DevDashboardViewModel(router, remoteConfigInteractor, sharedPreferencesDataSource, appDatabase, userInteractor, analyticsService, billingInteractor, adsService);
  }
}
