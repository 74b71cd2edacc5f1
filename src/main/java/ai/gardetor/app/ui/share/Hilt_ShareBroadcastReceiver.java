/*
 * Base broadcast receiver that injects the concrete ShareBroadcastReceiver's dependencies the
 * first time a broadcast arrives, using the component reached from the receiving context.
 */
package ai.gardetor.app.ui.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareBroadcastReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;

  public final Object lock = new Object();

  public final boolean injectable;

  public Hilt_ShareBroadcastReceiver() {
    injectable = false;
  }

  /**
   * Double-checked locking on the volatile flag; the flag is set only after inject returns, so if
   * injection throws, the next broadcast tries again.
   */
  public void injectOnce(Context context) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((ShareBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject(((ShareBroadcastReceiver) UnsafeCasts.unsafeCast(this)));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Only injects here; the intent itself is not read.
    injectOnce(context);
  }
}
