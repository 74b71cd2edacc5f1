/*
 * Builds OnboardingAnalyticsPlugin objects for Dagger. get() takes an AnalyticsService from
 * serviceProvider, casts it and passes it to newInstance, which calls the plugin's constructor.
 */
package ai.gardetor.app.ui.onboarding.longscreen.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingAnalyticsPlugin_Factory implements Factory<OnboardingAnalyticsPlugin> {
  public Provider serviceProvider;

  @Override
  public OnboardingAnalyticsPlugin get() {
    // serviceProvider is a raw Provider, so its value is cast here. A value of any other type
    // fails with ClassCastException.
    return newInstance((AnalyticsService) serviceProvider.get());
  }

  public static OnboardingAnalyticsPlugin newInstance(AnalyticsService service) {
    return new OnboardingAnalyticsPlugin(service);
  }
}
