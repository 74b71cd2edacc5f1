/*
 * Builds ChatsViewModel instances for Dagger. get pulls one value from each of eight providers and
 * passes them, in a fixed order, to newInstance, which calls the view model constructor. The
 * providers are public fields with no constructor to set them, so all must be assigned before get
 * runs; otherwise get throws a NullPointerException at the first unset one, starting with
 * routerProvider.
 */
package ai.gardetor.app.ui.chats;

import ai.gardetor.app.core.billing.BillingInteractor;
import ai.gardetor.app.data.NetworkConnectionDataSource;
import ai.gardetor.app.domain.interactor.chats.ChatsInteractor;
import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.UserInteractor;
import ai.gardetor.app.ui.chats.analytics.ChatsAnalyticsPlugin;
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
public final class ChatsViewModel_Factory implements Factory<ChatsViewModel> {
  public Provider<GlobalRouter> routerProvider;

  public Provider<ChatsInteractor> interactorProvider;

  public Provider<BotsRepository> repositoryProvider;

  public Provider<BillingInteractor> billingInteractorProvider;

  public Provider<UserInteractor> userInteractorProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<ChatsAnalyticsPlugin> pluginProvider;

  public Provider<NetworkConnectionDataSource> connectionDataSourceProvider;

  @Override
  public ChatsViewModel get() {
    // Every call queries every provider again, so whether two view models share a dependency
    // depends on each provider's own scoping, not on this factory.
    return newInstance(routerProvider.get(), interactorProvider.get(), repositoryProvider.get(), billingInteractorProvider.get(), userInteractorProvider.get(), analyticsServiceProvider.get(), pluginProvider.get(), connectionDataSourceProvider.get());
  }

  // The argument order must match the ChatsViewModel constructor exactly. This method also lets
  // callers build a view model from values they already hold.
  public static ChatsViewModel newInstance(GlobalRouter router, ChatsInteractor interactor,
      BotsRepository repository, BillingInteractor billingInteractor,
      UserInteractor userInteractor, AnalyticsService analyticsService,
      ChatsAnalyticsPlugin plugin, NetworkConnectionDataSource connectionDataSource) {
    return new ChatsViewModel(router, interactor, repository, billingInteractor, userInteractor, analyticsService, plugin, connectionDataSource);
  }
}
