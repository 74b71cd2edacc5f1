/*
 * Fills ShareWaySelectorBottomSheet's analyticsPlugin field. injectMembers takes one
 * PictureViewerAnalyticsPlugin from analyticsPluginProvider and passes it to the static
 * injectAnalyticsPlugin, which assigns it.
 */
package ai.gardetor.app.ui.pictureviewer;

import ai.gardetor.app.ui.pictureviewer.analytics.PictureViewerAnalyticsPlugin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ShareWaySelectorBottomSheet_MembersInjector implements MembersInjector<ShareWaySelectorBottomSheet> {
  public Provider<PictureViewerAnalyticsPlugin> analyticsPluginProvider;

  @Override
  public void injectMembers(ShareWaySelectorBottomSheet instance) {
    injectAnalyticsPlugin(instance, analyticsPluginProvider.get());
  }

  public static void injectAnalyticsPlugin(ShareWaySelectorBottomSheet instance,
      PictureViewerAnalyticsPlugin analyticsPlugin) {
    // This is a plain field write, so the field must stay accessible from this package. Renaming
    // it or making it private breaks this line.
    instance.analyticsPlugin = analyticsPlugin;
  }
}
