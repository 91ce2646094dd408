/*
 * Turns the system connectivity service into a flow of whether the default network is validated.
 * Each collector of isNetworkAvailable registers a listener through
 * registerNetworkAvailabilityListener. The first listener causes one CompositeNetworkCallback to
 * be created and registered with the system, and later listeners share it. The returned Disposable
 * removes its listener and unregisters the callback once no listeners remain. getOrCreate reuses
 * the last instance while it is still reachable.
 */
package com.yandex.quark.utils.network.system

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result as YandexResult
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.guardedBy
import com.yandex.quark.utils.network.NetworkMonitor
import com.yandex.quark.utils.ok
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import java.lang.ref.WeakReference

/**
 * An implementation of [NetworkMonitor] utilizing [ConnectivityManager] system service.
 */
class SystemNetworkMonitor private constructor(context: Context) : NetworkMonitor {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Set when the first listener registers and cleared when the last one is removed.
     */
    private var activeNetworkCallback: CompositeNetworkCallback? = null

    /**
     * An active network with no capabilities, or a SecurityException while querying them, also
     * counts as unavailable.
     */
    private fun isNetworkCurrentlyAvailable(): Boolean {
        val currentNetwork = connectivityManager.activeNetwork ?: return false
        val currentNetworkCapabilities = try {
            connectivityManager.getNetworkCapabilities(currentNetwork)
        } catch (e: SecurityException) {
            return false
        }
        return currentNetworkCapabilities != null
                && currentNetworkCapabilities.hasCapability(NET_CAPABILITY_VALIDATED)
    }

    /**
     * Synchronized so that two collectors starting at once cannot each create and register their
     * own callback.
     */
    @Synchronized
    private fun registerNetworkAvailabilityListener(
        listener: NetworkAvailabilityListener,
    ): YandexResult<Disposable, Throwable> {
        val networkCallback = activeNetworkCallback ?: run {
            val createdNetworkCallback = CompositeNetworkCallback(
                initialIsAvailable = isNetworkCurrentlyAvailable()
            )
            val registrationAttempt = tryRegisterNetworkCallback(createdNetworkCallback)
            // On failure the error is returned and activeNetworkCallback stays null, so the next
            // call tries again.
            registrationAttempt.exceptionOrNull()?.let { return fail(it) }
            activeNetworkCallback = createdNetworkCallback
            createdNetworkCallback
        }
        networkCallback.addListener(listener)
        return ok(
            Disposable {
                networkCallback.removeListener(listener)
                // Unregistration failures are ignored, and the slot is cleared so the next
                // subscriber builds a fresh callback with a current initial value.
                if (networkCallback.listenersCount == 0) {
                    tryUnregisterNetworkCallback(networkCallback)
                    activeNetworkCallback = null
                }
            }.guardedBy(this)
        )
    }

    /**
     * Each collection registers its own listener, and the flow closes with the registration error
     * if that fails.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val isNetworkAvailable: Flow<Boolean>
        get() = callbackFlow {
            val maybeDisposable = registerNetworkAvailabilityListener { isNetworkAvailable ->
                trySend(isNetworkAvailable)
            }
            val disposable = when (maybeDisposable) {
                is YandexResult.Failure -> {
                    close(maybeDisposable.error)
                    return@callbackFlow
                }
                is YandexResult.Success -> maybeDisposable.obj
            }
            // Disposes the listener when the collector cancels or completes.
            awaitClose(disposable::dispose)
        }.distinctUntilChanged()

    /**
     * runCatching returns any exception from the system service as a failed Result instead of
     * throwing it.
     */
    private fun tryRegisterNetworkCallback(
        networkCallback: NetworkCallback,
    ): Result<Unit> = runCatching { connectivityManager.registerDefaultNetworkCallback(networkCallback) }

    private fun tryUnregisterNetworkCallback(
        networkCallback: NetworkCallback,
    ): Result<Unit> = runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }

    companion object {

        private const val TAG = "SystemNetworkMonitor"

        private var instance: WeakReference<SystemNetworkMonitor>? = null

        /**
         * Keeps only the application context, so the monitor does not hold on to a shorter-lived
         * context such as an Activity.
         */
        @Synchronized
        fun getOrCreate(context: Context): SystemNetworkMonitor {
            val applicationContext = context.applicationContext
            return instance?.get()
                ?: SystemNetworkMonitor(applicationContext).also { instance = WeakReference(it) }
        }
    }
}
