/*
 * Supplies BotCategoriesListViewModel to Dagger. get() resolves a BotsRepository, a
 * NetworkConnectionDataSource and an ExploreAnalyticsPlugin from three providers and passes them,
 * in that order, to the view model constructor.
 */
package ai.gardetor.app.ui.explore.botcategorieslist;

import ai.gardetor.app.data.NetworkConnectionDataSource;
import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BotCategoriesListViewModel_Factory implements Factory<BotCategoriesListViewModel> {
  /**
   * All three provider fields must be assigned before get() runs, because get() dereferences each
   * of them.
   */
  public Provider<BotsRepository> repositoryProvider;

  public Provider<NetworkConnectionDataSource> sourceProvider;

  public Provider<ExploreAnalyticsPlugin> pluginProvider;

  @Override
  public BotCategoriesListViewModel get() {
    return newInstance(repositoryProvider.get(), sourceProvider.get(), pluginProvider.get());
  }

  /**
   * Builds the view model directly from already resolved dependencies, without going through any
   * provider.
   */
  public static BotCategoriesListViewModel newInstance(BotsRepository repository,
      NetworkConnectionDataSource source, ExploreAnalyticsPlugin plugin) {
    return new BotCategoriesListViewModel(repository, source, plugin);
  }
}
