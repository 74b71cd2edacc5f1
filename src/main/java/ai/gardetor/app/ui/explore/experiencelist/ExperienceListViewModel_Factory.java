/*
 * Builds ExperienceListViewModel instances for Dagger: get pulls one value from each of three
 * providers and hands them to newInstance, which calls the constructor with them in a fixed order.
 */
package ai.gardetor.app.ui.explore.experiencelist;

import ai.gardetor.app.data.NetworkConnectionDataSource;
import ai.gardetor.app.domain.repository.ExperienceRepository;
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExperienceListViewModel_Factory implements Factory<ExperienceListViewModel> {
  /**
   * Each provider is read on every get call, so each new view model receives whatever instance its
   * provider yields at that moment.
   */
  public Provider<ExperienceRepository> repositoryProvider;

  public Provider<NetworkConnectionDataSource> networkConnectionDataSourceProvider;

  public Provider<ExploreAnalyticsPlugin> analyticsPluginProvider;

  @Override
  public ExperienceListViewModel get() {
    // The argument order must match the ExperienceListViewModel constructor: repository, network
    // source, analytics plugin.
    return newInstance(repositoryProvider.get(), networkConnectionDataSourceProvider.get(), analyticsPluginProvider.get());
  }

  /**
   * Static, so callers that already hold all three dependencies can build a view model without a
   * factory instance.
   */
  public static ExperienceListViewModel newInstance(ExperienceRepository repository,
      NetworkConnectionDataSource networkConnectionDataSource,
      ExploreAnalyticsPlugin analyticsPlugin) {
    return new ExperienceListViewModel(repository, networkConnectionDataSource, analyticsPlugin);
  }
}
