/*
 * Supplies BotCategoryViewModel to Dagger. get() pulls a SavedStateHandle, BotsInteractor,
 * BotsRepository, AnalyticsService, ExploreAnalyticsPlugin and NetworkConnectionDataSource from
 * six providers and passes them positionally to the constructor. Each get() call resolves every
 * provider afresh, so per-instance values such as the handle come from whatever binding the
 * calling component supplies.
 */
package ai.gardetor.app.ui.explore.botcategory;

import ai.gardetor.app.data.NetworkConnectionDataSource;
import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.BotsInteractor;
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BotCategoryViewModel_Factory implements Factory<BotCategoryViewModel> {
  /**
   * All six provider fields must be assigned before get(); the argument order in get() has to
   * match the constructor's parameter order.
   */
  public Provider<SavedStateHandle> handleProvider;

  public Provider<BotsInteractor> interactorProvider;

  public Provider<BotsRepository> repositoryProvider;

  public Provider<AnalyticsService> serviceProvider;

  public Provider<ExploreAnalyticsPlugin> pluginProvider;

  public Provider<NetworkConnectionDataSource> sourceProvider;

  @Override
  public BotCategoryViewModel get() {
    return newInstance(handleProvider.get(), interactorProvider.get(), repositoryProvider.get(), serviceProvider.get(), pluginProvider.get(), sourceProvider.get());
  }

  /**
   * Builds the view model from already resolved dependencies, without providers. The argument
   * order is the same as in get().
   */
  public static BotCategoryViewModel newInstance(SavedStateHandle handle,
      BotsInteractor interactor, BotsRepository repository, AnalyticsService service,
      ExploreAnalyticsPlugin plugin, NetworkConnectionDataSource source) {
    return new BotCategoryViewModel(handle, interactor, repository, service, plugin, source);
  }
}
