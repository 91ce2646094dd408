package com.yandex.messaging.internal.net

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.MessengerAnalytics

/**
 * Whether the device has a usable network, and a word to each listener when that changes. The
 * subclasses read the state from the system (connectivity broadcasts before Android 12, network
 * callbacks from then on) on the looper of the thread that made the manager; the manager is closed
 * when the profile is removed.
 */
abstract class NetworkManager(
    context: Context,
    profileRemovedDispatcher: ProfileRemovedDispatcher,
    @Suppress("unused") analytics: MessengerAnalytics,
) : Closeable {

    fun interface Listener {
        fun onNetworkAvailabilityChanged(connected: Boolean)
    }

    private val appContext: Context = context.applicationContext ?: context
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<Listener>()

    init {
        profileRemovedDispatcher.addListener { close() }
    }

    /** Whether a usable network is there now. */
    abstract val isConnected: Boolean

    /** The handler the system's network notices are delivered on. */
    protected fun handler(): Handler = handler

    protected fun connectivityManager(): ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    protected fun onNetworkAvailabilityChanged(connected: Boolean) {
        listeners.forEach { it.onNetworkAvailabilityChanged(connected) }
    }
}
