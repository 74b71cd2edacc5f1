/*
 * Dagger factory that builds a SubscriptionAnalyticsPlugin: get() takes an AnalyticsService from
 * serviceProvider and hands it to newInstance, which calls the constructor directly.
 */
package ai.gardetor.app.ui.subscription.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;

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
    "rawtypes"
})
public final class SubscriptionAnalyticsPlugin_Factory implements Factory<SubscriptionAnalyticsPlugin> {
  // Raw provider that must be set before get() runs; its value is cast to AnalyticsService.
  public Provider serviceProvider;

  @Override
  public SubscriptionAnalyticsPlugin get() {
    return newInstance((AnalyticsService) serviceProvider.get());
  }

  public static SubscriptionAnalyticsPlugin newInstance(AnalyticsService service) {
    return new SubscriptionAnalyticsPlugin(service);
  }
}
