/*
 * Publishes whether the device has a connected network as a Boolean live event. observe returns a
 * subclass that registers a ConnectivityManager callback while the event has active observers and
 * unregisters it when they leave. Each callback and each activation re-reads the active network
 * state and posts it.
 */
package com.yandex.passport.internal.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import unnamed.MutableLiveEvent

/**
 * Listens for connection status and notifies about changes
 *
 * @see NetworkCallbackObserver
 */
open class NetworkConnectionObserver
private constructor(private val context: Context) : MutableLiveEvent<Boolean>() {

    protected val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    // Reports false when there is no active network, because activeNetworkInfo is then null.
    protected val isNetworkConnected: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnected ?: false

    companion object {

        /**
         * Creates an observer of the network connection status
         */
        @JvmStatic
        fun observe(context: Context): NetworkConnectionObserver = NetworkCallbackObserver(context)
    }

    private class NetworkCallbackObserver(context: Context) : NetworkConnectionObserver(context) {

        private val networkRequest = NetworkRequest.Builder().build()

        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                value = isNetworkConnected
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Another network may still be active after one is lost, so the state is read
                // again rather than set to false.
                value = isNetworkConnected
            }

            override fun onUnavailable() {
                super.onUnavailable()
                value = isNetworkConnected
            }
        }

        override fun onActive() {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            // Posts the current state at once, so new observers get a value without waiting for a
            // callback.
            value = isNetworkConnected
        }

        override fun onInactive() {
            // This must follow onActive, because unregistering a callback that was never
            // registered throws.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }

    }
}
