/*
 * Builds a RemoteConfigService. get() fetches a SharedPreferencesService and an AnalyticsService
 * from their providers and passes them to newInstance, which calls the constructor.
 */
package ai.gardetor.app.domain.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteConfigService_Factory implements Factory<RemoteConfigService> {
  public Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public RemoteConfigService get() {
    // Arguments follow the constructor order, preferences first and analytics second, and a new
    // instance is made on each call.
    return newInstance(sharedPreferencesServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static RemoteConfigService newInstance(SharedPreferencesService sharedPreferencesService,
      AnalyticsService analyticsService) {
    return new RemoteConfigService(sharedPreferencesService, analyticsService);
  }
}
