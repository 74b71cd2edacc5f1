/*
 * Builds ShareAnalyticsPlugin for Dagger: get reads an AnalyticsService from its provider on each
 * call, and newInstance passes it to the constructor.
 */
package ai.gardetor.app.ui.share.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShareAnalyticsPlugin_Factory implements Factory<ShareAnalyticsPlugin> {
  public Provider<AnalyticsService> analyticsServiceProvider;

  @Override
  public ShareAnalyticsPlugin get() {
    return newInstance(analyticsServiceProvider.get());
  }

  /**
   * Static so callers already holding an AnalyticsService can build the plugin without going
   * through the provider.
   */
  public static ShareAnalyticsPlugin newInstance(AnalyticsService analyticsService) {
    return new ShareAnalyticsPlugin(analyticsService);
  }
}
