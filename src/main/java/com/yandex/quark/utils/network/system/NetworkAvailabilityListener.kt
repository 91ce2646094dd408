package com.yandex.quark.utils.network.system

/**
 * Listens for network state changes.
 */
fun interface NetworkAvailabilityListener {

    /**
     * Invoked once as soon as the listener is registered and every time network state changes after that.
     * The changes are debounced, so there won't be consecutive equal values as this parameter.
     */
    fun onNetworkAvailabilityChanged(isNetworkAvailable: Boolean)
}
