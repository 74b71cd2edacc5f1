/*
 * Builds StoreAnalyticsPlugin objects for Dagger. get() takes an AnalyticsService from
 * serviceProvider and passes it to newInstance, which calls the constructor, so each call returns
 * a new plugin.
 */
package ai.gardetor.app.ui.store.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreAnalyticsPlugin_Factory implements Factory<StoreAnalyticsPlugin> {
  public Provider serviceProvider;

  @Override
  public StoreAnalyticsPlugin get() {
    // The raw provider's result is cast, so a provider that returns another type fails here with
    // ClassCastException.
    return newInstance((AnalyticsService) serviceProvider.get());
  }

  public static StoreAnalyticsPlugin newInstance(AnalyticsService service) {
    return new StoreAnalyticsPlugin(service);
  }
}
