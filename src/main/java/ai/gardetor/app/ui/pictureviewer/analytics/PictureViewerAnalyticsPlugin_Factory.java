/*
 * Creates PictureViewerAnalyticsPlugin for Dagger. get() casts the value from serviceProvider to
 * AnalyticsService and passes it to newInstance, which calls the constructor.
 */
package ai.gardetor.app.ui.pictureviewer.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PictureViewerAnalyticsPlugin_Factory implements Factory<PictureViewerAnalyticsPlugin> {
  public Provider serviceProvider;

  @Override
  public PictureViewerAnalyticsPlugin get() {
    // The provider is raw, so the cast happens here. Any other type fails with ClassCastException.
    return newInstance((AnalyticsService) serviceProvider.get());
  }

  public static PictureViewerAnalyticsPlugin newInstance(AnalyticsService service) {
    return new PictureViewerAnalyticsPlugin(service);
  }
}
