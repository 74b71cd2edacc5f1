/*
 * Tracks whether the device has an internet-capable network and exposes it as a StateFlow. The
 * state starts from a one-off snapshot of the active network, then follows ConnectivityManager
 * callbacks between registerNetworkCallback and unregisterNetworkCallback, and setConnectionState
 * can overwrite it at any time. connectAppearedFlow reads the same shared state and emits on
 * changes away from a non-LIVE state.
 */
package ai.gardetor.app.data

import ai.gardetor.app.domain.models.ConnectionState
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

@Singleton
class NetworkConnectionDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    /**
     * Initialized after connectivityManager, which it reads; if the two declarations were swapped,
     * the manager would still be null here and the start state would be NO_INTERNET.
     */
    private val connectionStateFlow =
        MutableStateFlow(getCurrentConnectionState())
    val connectionState get() = connectionStateFlow.asStateFlow()

    // Emits whenever a new state follows a state that was not LIVE
    val connectAppearedFlow = flow<Unit> {
        // The flow is cold, so each collector keeps its own previous state, and the first value
        // (the current state) only seeds it. Example: NO_INTERNET then LIVE emits once, while LIVE
        // then NO_INTERNET emits nothing.
        var previousConnectionState: ConnectionState? = null
        connectionStateFlow.collect { newState ->
            val prevState = previousConnectionState

            if (prevState != null) {
                if (prevState != ConnectionState.LIVE) {
                    emit(Unit)
                }
            }
            previousConnectionState = newState
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // Tracks every available network so that losing one of several, say Wi-Fi while cellular
        // stays up, keeps the state LIVE.
        private val activeNetworks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            activeNetworks.add(network)
            connectionStateFlow.value = ConnectionState.LIVE
        }

        override fun onLost(network: Network) {
            activeNetworks.remove(network)

            if (activeNetworks.isEmpty()) {
                connectionStateFlow.value = ConnectionState.NO_INTERNET
            }
        }

        override fun onUnavailable() {
            connectionStateFlow.value = ConnectionState.NO_INTERNET
        }
    }

    /**
     * No manager, no active network or a missing INTERNET capability all give NO_INTERNET.
     */
    fun getCurrentConnectionState(): ConnectionState {
        val activeNetwork = connectivityManager?.activeNetwork
        val capabilities =
            connectivityManager?.getNetworkCapabilities(activeNetwork)

        return if (capabilities != null && capabilities.hasCapability(NET_CAPABILITY_INTERNET)) {
            ConnectionState.LIVE
        } else {
            ConnectionState.NO_INTERNET
        }
    }

    fun setConnectionState(state: ConnectionState) {
        connectionStateFlow.value = state
    }

    /**
     * Until this runs, the state changes only through setConnectionState.
     */
    fun registerNetworkCallback() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
    }

    fun unregisterNetworkCallback() {
        try {
            // Any exception, such as one from unregistering a callback that was never registered,
            // is swallowed.
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {

        }
    }
}
