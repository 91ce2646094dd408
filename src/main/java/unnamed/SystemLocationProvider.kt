/*
 * Gives the newest last known fix across the enabled providers and passes the passive provider's
 * updates on to registered listeners, holding one system registration while the listener set is
 * not empty; permission is checked on every location read and when the first listener joins.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * The device's location for the drive maps, from the system's location manager: the newest last
 * known fix of its providers, and the passive provider's updates while anyone listens. Without a
 * location permission there is no fix and no update.
 */
internal class SystemLocationProvider(private val context: Context) : DeviceLocationProvider {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = LinkedHashSet<LocationListener>()

    /**
     * Iterates a copy, so a listener that removes itself while it is being told does not break the
     * loop.
     */
    private val systemListener = android.location.LocationListener { location ->
        listeners.toList().forEach { it.onLocationChanged(location) }
    }

    private val permitted: Boolean
        get() = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override val location: Location?
        @SuppressLint("MissingPermission")
        get() {
            if (!permitted) return null
            return manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        }

    @SuppressLint("MissingPermission")
    override fun addListener(listener: LocationListener, notifyNow: Boolean) {
        if (!listeners.add(listener)) return
        // Only the first listener registers with the system; if permission was missing at that
        // moment, later listeners get no updates until the set empties and fills again.
        if (listeners.size == 1 && permitted) {
            manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000L, 0f, systemListener, Looper.getMainLooper())
        }
        if (notifyNow) location?.let(listener::onLocationChanged)
    }

    override fun removeListener(listener: LocationListener) {
        // Removing a listener that is not in the set changes nothing; only removing the last one
        // stops the system updates.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            manager.removeUpdates(systemListener)
        }
    }
}
