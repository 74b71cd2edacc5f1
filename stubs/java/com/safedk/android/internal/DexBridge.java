// Stand-in for SafeDK's start-up hook (com.safedk.android, build-time ad-review instrumentation; no
// registry serves it). There is no instrumentation to start here; the hook only notes the call.
package com.safedk.android.internal;

import android.app.Application;
import com.safedk.android.utils.Logger;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
        Logger.d("appClassOnCreateBefore " + application.getClass().getName());
    }
}
