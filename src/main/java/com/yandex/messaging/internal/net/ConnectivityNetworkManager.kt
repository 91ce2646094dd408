/*
 * Follows the default network through a NetworkCallback that runs on the inherited handler(). A
 * network counts as usable only when its capabilities include both INTERNET and VALIDATED.
 * onAvailable looks the capabilities up itself, onCapabilitiesChanged uses the ones it is given,
 * and onLost reports false; each result goes to onNetworkAvailabilityChanged. Registration is
 * tried once at construction, and close() unregisters only if that attempt succeeded, as recorded
 * in callbackRegistered.
 */
package com.yandex.messaging.internal.net

import android.content.Context
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import unnamed.MessengerAnalytics

class ConnectivityNetworkManager(
    context: Context,
    profileRemovedDispatcher: ProfileRemovedDispatcher,
    analytics: MessengerAnalytics
) : NetworkManager(context, profileRemovedDispatcher, analytics) {

    private val networkCallback: NetworkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            // onAvailable carries no capabilities, so they are queried. A null result counts as
            // unusable.
            onNetworkAvailabilityChanged(isNetworkUsable(network))
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            onNetworkAvailabilityChanged(hasValidCapabilities(networkCapabilities))
        }

        override fun onLost(network: Network) {
            onNetworkAvailabilityChanged(false)
        }
    }

    private fun isNetworkUsable(network: Network): Boolean {
        val networkCapabilities = connectivityManager().getNetworkCapabilities(network)
        return hasValidCapabilities(networkCapabilities)
    }

    /**
     * For example, a network with INTERNET but not yet VALIDATED gives false until
     * onCapabilitiesChanged reports VALIDATED.
     */
    private fun hasValidCapabilities(networkCapabilities: NetworkCapabilities?): Boolean {
        return networkCapabilities != null &&
               networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
               networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * This must be declared above the init block. Kotlin runs initializers in declaration order,
     * so if it were declared below, its false would overwrite the true set in init.
     */
    private var callbackRegistered = false

    init {
        try {
            connectivityManager().registerDefaultNetworkCallback(networkCallback, handler())
            callbackRegistered = true
        } catch (ex: SecurityException) {
            // Nothing. Do not add listener if there is no ACCESS_NETWORK_STATE permission
        }
    }

    public override fun close() {
        if (callbackRegistered) {
            connectivityManager().unregisterNetworkCallback(networkCallback)
            // The flag is reset so that a second close() does not unregister the callback again.
            callbackRegistered = false
        }
    }

    override val isConnected: Boolean
        get() =
            try {
                val network = connectivityManager().activeNetwork
                val capabilities = connectivityManager().getNetworkCapabilities(network)
                // With no active network the capabilities come back null, so the result is false.
                hasValidCapabilities(capabilities)
            } catch (ex: SecurityException) {
                // A SecurityException is reported as connected, as in BroadcastNetworkManager.
                true
            }

}
