/*
 * Forwards memory-trim and connectivity events to a Coil RealImageLoader that it holds only
 * through a WeakReference. Construction registers for component callbacks and, when enabled,
 * starts a NetworkObserver, while isOnline mirrors the latest connectivity report. Any callback
 * that finds the loader collected calls shutdown, which unregisters and stops the observer at most
 * once.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import coil.RealImageLoader
import coil.network.EmptyNetworkObserver
import coil.network.NetworkObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal class ImageLoaderMemoryCallbacks(imageLoader: RealImageLoader, private val context: Context, isNetworkObserverEnabled: Boolean) : ComponentCallbacks2, NetworkObserver.Listener {

    /**
     * The weak reference means these callbacks do not keep the loader alive.
     */
    val imageLoader = WeakReference(imageLoader)
    /**
     * When observing is disabled, EmptyNetworkObserver supplies the initial isOnline value.
     */
    private val networkObserver: NetworkObserver = if (isNetworkObserverEnabled) {
        imageLoader.logger
        NetworkObserver(context, this, null)
    } else {
        EmptyNetworkObserver()
    }

    /**
     * Volatile so a value written in onConnectivityChange is visible to readers on other threads.
     */
    @Volatile
    public var isOnline: Boolean = networkObserver.isOnline
        private set

    private val isShutdown = AtomicBoolean(false)

    init {
        context.registerComponentCallbacks(this)
    }

    override fun onConnectivityChange(isOnline: Boolean) {
        val imageLoader = imageLoader.get()

        if (imageLoader == null) {
            shutdown()
            return
        }

        imageLoader.logger

        this.isOnline = isOnline
    }

    fun shutdown() {
        // getAndSet returns the previous flag, so only the first call unregisters and every later
        // call returns here.
        if (isShutdown.getAndSet(true)) return

        context.unregisterComponentCallbacks(this)
        networkObserver.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (imageLoader.get() == null) {
            shutdown()
        }
    }

    /**
     * Low memory is treated as the strongest trim level.
     */
    override fun onLowMemory() = onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)

    override fun onTrimMemory(level: Int) {
        val imageLoader = imageLoader.get()

        if (imageLoader == null) {
            shutdown()
        } else {
            imageLoader.logger
            imageLoader.onTrimMemory(level)
        }
    }
}
