package com.yandex.quark.utils.network.system

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * One system network callback shared by many listeners: each hears the default network's
 * availability (a validated network) whenever it changes, and the current value when it is added.
 */
internal class CompositeNetworkCallback(initialIsAvailable: Boolean) : ConnectivityManager.NetworkCallback() {
    private val listeners = mutableSetOf<NetworkAvailabilityListener>()

    @Volatile
    private var isAvailable = initialIsAvailable

    val listenersCount: Int
        @Synchronized get() = listeners.size

    @Synchronized
    fun addListener(listener: NetworkAvailabilityListener) {
        listeners.add(listener)
        listener.onNetworkAvailabilityChanged(isAvailable)
    }

    @Synchronized
    fun removeListener(listener: NetworkAvailabilityListener) {
        listeners.remove(listener)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        update(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }

    override fun onLost(network: Network) {
        update(false)
    }

    @Synchronized
    private fun update(available: Boolean) {
        if (available == isAvailable) return
        isAvailable = available
        listeners.toList().forEach { it.onNetworkAvailabilityChanged(available) }
    }
}
