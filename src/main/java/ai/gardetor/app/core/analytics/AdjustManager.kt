/*
 * Starts the Adjust SDK for the application and wires its callbacks. Attribution updates go to
 * AdaptyPlugin, and deep links using the app's own scheme are stored on the App instance. Activity
 * lifecycle callbacks pass resume and pause to Adjust so that sessions are tracked. Each call to
 * initialize registers another set of callbacks, so it is meant to run once.
 */
package ai.gardetor.app.core.analytics

import ai.gardetor.app.App
import ai.gardetor.app.core.billing.impl.AdaptyPlugin
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel

object AdjustManager {

    fun initialize(application: Application, deviceId: String) {
        val config = AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", com.adjust.sdk.AdjustConfig.ENVIRONMENT_PRODUCTION)
        // Links Adjust data to the caller's device ID.
        config.setExternalDeviceId(deviceId)
        config.setLogLevel(LogLevel.WARN)

        config.setOnAttributionChangedListener { attribution ->
            forwardAttribution(attribution)
        }

        config.setOnDeeplinkResponseListener { uri ->
            handleDeeplink(application, uri)
        }

        Adjust.onCreate(config)

        // Registering on the application lets every activity's resume and pause reach Adjust
        // without per-activity code.
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    // Returns true when the app handles the deep link itself.
    private fun handleDeeplink(application: Application, uri: Uri): Boolean {
        if (uri.scheme == "gardetor") {
            (application as App).deepLinkUri = uri
            return true
        }
        return false
    }

    fun handleOpenUrl(uri: Uri, application: Application) {
        Adjust.appWillOpenUrl(uri, application)
    }

    private fun forwardAttribution(attribution: AdjustAttribution?) {
        // A null attribution is dropped, so AdaptyPlugin only receives non-null values.
        if (attribution != null) {
            AdaptyPlugin.updateAttribution(attribution)
        }
    }

    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
