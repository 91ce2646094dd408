package unnamed

import android.content.Context
import android.net.ConnectivityManager

/**
 * The device state the network metrics carry: the active network's type, read on each call once
 * started.
 */
class MetricsCollector(private val context: Context) {
    @Volatile
    private var started = false

    fun start() {
        started = true
    }

    @Suppress("DEPRECATION")
    fun networkType(): String? {
        if (!started) return null
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return manager.activeNetworkInfo?.typeName
    }
}
