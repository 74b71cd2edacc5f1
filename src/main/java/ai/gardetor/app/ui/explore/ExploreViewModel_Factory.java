/*
 * Builds ExploreViewModel instances: get resolves each of the nine provider fields and passes the
 * values, in constructor order, to newInstance, which calls the constructor. Because newInstance
 * is static, callers that already hold every dependency can build the view model without the
 * providers.
 */
package ai.gardetor.app.ui.explore;

import ai.gardetor.app.core.billing.BillingInteractor;
import ai.gardetor.app.data.NetworkConnectionDataSource;
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor;
import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.domain.repository.ExperienceRepository;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.BotsInteractor;
import ai.gardetor.app.domain.service.UserInteractor;
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExploreViewModel_Factory implements Factory<ExploreViewModel> {
  /**
   * get reads the provider fields in declaration order, which matches the parameter list of
   * newInstance.
   */
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<BillingInteractor> billingInteractorProvider;

  public Provider<BotsInteractor> botsInteractorProvider;

  public Provider<BotsRepository> botsRepositoryProvider;

  public Provider<ExperienceRepository> experienceRepositoryProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<ExploreAnalyticsPlugin> analyticsPluginProvider;

  public Provider<NetworkConnectionDataSource> networkConnectionDataSourceProvider;

  public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  @Override
  public ExploreViewModel get() {
    // Providers are resolved left to right, so any work done while creating a dependency happens
    // in this order; this method does not check the results for null before passing them on.
    return newInstance(userInteractorProvider.get(), billingInteractorProvider.get(), botsInteractorProvider.get(), botsRepositoryProvider.get(), experienceRepositoryProvider.get(), analyticsServiceProvider.get(), analyticsPluginProvider.get(), networkConnectionDataSourceProvider.get(), remoteConfigInteractorProvider.get());
  }

  /**
   * Arguments are passed by position, but all nine parameter types differ, so reordering them
   * without also changing get or the constructor fails to compile rather than passing a value to
   * the wrong parameter.
   */
  public static ExploreViewModel newInstance(UserInteractor userInteractor,
      BillingInteractor billingInteractor, BotsInteractor botsInteractor,
      BotsRepository botsRepository, ExperienceRepository experienceRepository,
      AnalyticsService analyticsService, ExploreAnalyticsPlugin analyticsPlugin,
      NetworkConnectionDataSource networkConnectionDataSource,
      RemoteConfigInteractor remoteConfigInteractor) {
    return new ExploreViewModel(userInteractor, billingInteractor, botsInteractor, botsRepository, experienceRepository, analyticsService, analyticsPlugin, networkConnectionDataSource, remoteConfigInteractor);
  }
}
