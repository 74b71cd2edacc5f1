/*
 * Builds SurveyAnalyticsPlugin objects: create() stores an AnalyticsService provider on a new
 * factory, and each get() takes a service from it and passes it to newInstance, which calls the
 * constructor.
 */
package ai.gardetor.app.ui.chat.survey.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SurveyAnalyticsPlugin_Factory implements Factory<SurveyAnalyticsPlugin> {
  public Provider<AnalyticsService> serviceProvider;

  public static SurveyAnalyticsPlugin_Factory create(
      Provider<AnalyticsService> serviceProvider) {
    SurveyAnalyticsPlugin_Factory factory = new SurveyAnalyticsPlugin_Factory();
    factory.serviceProvider = serviceProvider;
    return factory;
  }

  @Override
  public SurveyAnalyticsPlugin get() {
    // Every call returns a new plugin; whether the service is shared depends on the provider given
    // to create().
    return newInstance(serviceProvider.get());
  }

  public static SurveyAnalyticsPlugin newInstance(AnalyticsService service) {
    return new SurveyAnalyticsPlugin(service);
  }
}
