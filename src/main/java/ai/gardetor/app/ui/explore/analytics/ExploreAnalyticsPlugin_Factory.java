/*
 * Supplies ExploreAnalyticsPlugin to Dagger. get() asks the stored Provider for an
 * AnalyticsService on every call and passes it to newInstance, so how widely the service is shared
 * depends only on how that provider is bound. create() wraps a provider in a new factory, and
 * newInstance builds a plugin from an already resolved service.
 */
package ai.gardetor.app.ui.explore.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExploreAnalyticsPlugin_Factory implements Factory<ExploreAnalyticsPlugin> {
  public Provider<AnalyticsService> serviceProvider;

  public ExploreAnalyticsPlugin_Factory(Provider<AnalyticsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ExploreAnalyticsPlugin get() {
    return newInstance(serviceProvider.get());
  }

  public static ExploreAnalyticsPlugin_Factory create(Provider<AnalyticsService> serviceProvider) {
    return new ExploreAnalyticsPlugin_Factory(serviceProvider);
  }

  public static ExploreAnalyticsPlugin newInstance(AnalyticsService service) {
    return new ExploreAnalyticsPlugin(service);
  }
}
