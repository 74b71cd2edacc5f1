/*
 * Supplies ChatsAnalyticsPlugin instances from an AnalyticsService provider. create wraps a
 * provider in a new factory, and get resolves that provider and hands the service to newInstance,
 * which calls the plugin constructor.
 */
package ai.gardetor.app.ui.chats.analytics;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatsAnalyticsPlugin_Factory implements Factory<ChatsAnalyticsPlugin> {
  public Provider<AnalyticsService> analyticsServiceProvider;

  public ChatsAnalyticsPlugin_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ChatsAnalyticsPlugin get() {
    // A new plugin is built on every call, around whatever service the provider returns at that
    // moment.
    return newInstance(analyticsServiceProvider.get());
  }

  public static ChatsAnalyticsPlugin_Factory create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new ChatsAnalyticsPlugin_Factory(analyticsServiceProvider);
  }

  // Lets callers build a plugin directly from a service they already hold.
  public static ChatsAnalyticsPlugin newInstance(AnalyticsService analyticsService) {
    return new ChatsAnalyticsPlugin(analyticsService);
  }
}
