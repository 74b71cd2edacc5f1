/*
 * Declares a network observer contract with a nested main-thread listener, plus a factory that
 * picks an implementation. The factory falls back to EmptyNetworkObserver when observation is
 * disabled, when the ConnectivityManager or the ACCESS_NETWORK_STATE permission is missing, or
 * when construction throws. It logs the last two cases.
 */
package coil.network

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import coil.util.Logger
import coil.util.log

/** Observes network connectivity changes. */
internal interface NetworkObserver {

    fun a(): Boolean

    fun shutdown()

    /**
     * Receives network connectivity updates.
     *
     * Callbacks are guaranteed to be invoked on the main thread.
     */
    interface Listener {
        @MainThread
        fun a(isConnected: Boolean)
    }

    companion object {

        fun a(
            context: Context,
            observeConnectivity: Boolean,
            listener: Listener,
            logger: Logger?
        ): NetworkObserver {
            // Skips all system lookups when the caller has turned observation off.
            if (!observeConnectivity) return EmptyNetworkObserver

            // Check that there is a ConnectivityManager.
            val cm = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            if (cm == null || ContextCompat.checkSelfPermission(context, ACCESS_NETWORK_STATE) != PERMISSION_GRANTED) {
                // Logs only when a logger exists and its level admits warnings.
                if (logger != null && logger.level <= Log.WARN) {
                    logger.log("NetworkObserver", Log.WARN, "Unable to register network observer.", null)
                }
                return EmptyNetworkObserver
            }

            return try {
                // API 21 and above get NetworkObserverApi21 with just the manager; earlier
                // versions also need the context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NetworkObserverApi21(cm, listener)
                } else {
                    NetworkObserverApi14(context, cm, listener)
                }
            } catch (e: Exception) {
                // A construction failure is logged without a level check and is not rethrown.
                logger?.log("NetworkObserver", RuntimeException("Failed to register network observer.", e))
                EmptyNetworkObserver
            }
        }
    }
}
