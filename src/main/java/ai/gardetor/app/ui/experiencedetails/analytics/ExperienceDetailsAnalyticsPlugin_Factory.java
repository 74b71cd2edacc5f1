/*
 * Creates ExperienceDetailsAnalyticsPlugin objects: get takes an AnalyticsService from
 * serviceProvider and hands it to newInstance, which calls the constructor; newInstance also
 * accepts a service the caller already holds.
 */
package ai.gardetor.app.ui.experiencedetails.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExperienceDetailsAnalyticsPlugin_Factory implements Factory<ExperienceDetailsAnalyticsPlugin> {
  public Provider<AnalyticsService> serviceProvider;

  @Override
  public ExperienceDetailsAnalyticsPlugin get() {
    // A new plugin is built on every call.
    return newInstance(serviceProvider.get());
  }

  public static ExperienceDetailsAnalyticsPlugin newInstance(AnalyticsService service) {
    return new ExperienceDetailsAnalyticsPlugin(service);
  }
}
