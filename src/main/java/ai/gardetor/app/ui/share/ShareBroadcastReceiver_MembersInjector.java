/*
 * Sets the analyticsPlugin field on a ShareBroadcastReceiver: injectMembers reads one plugin from
 * the provider and hands it to the static injectAnalyticsPlugin.
 */
package ai.gardetor.app.ui.share;

import ai.gardetor.app.ui.share.analytics.ShareAnalyticsPlugin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ShareBroadcastReceiver_MembersInjector implements MembersInjector<ShareBroadcastReceiver> {
  public Provider<ShareAnalyticsPlugin> analyticsPluginProvider;

  @Override
  public void injectMembers(ShareBroadcastReceiver instance) {
    injectAnalyticsPlugin(instance, analyticsPluginProvider.get());
  }

  /**
   * Writes the field directly, replacing any value already there; being static, it can be called
   * without an instance of this class.
   */
  public static void injectAnalyticsPlugin(ShareBroadcastReceiver instance,
      ShareAnalyticsPlugin analyticsPlugin) {
    instance.analyticsPlugin = analyticsPlugin;
  }
}
