/*
 * Entry point in the singleton component; the receiver's base class casts the component to this
 * type so inject can set the ShareBroadcastReceiver's members.
 */
package ai.gardetor.app.ui.share;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ShareBroadcastReceiver.class
)
public interface ShareBroadcastReceiver_GeneratedInjector {
  void inject(ShareBroadcastReceiver shareBroadcastReceiver);
}
