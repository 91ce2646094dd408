/*
 * Bridges a Flutter stream to MapKit location updates. Listening checks the location permission,
 * reads a map argument into a background-usage policy and subscribes the shared listener.
 * Cancelling unsubscribes that same listener. The LocationManager is created on first subscribe
 * and kept in the holder, so later listens and cancels use the same instance.
 */
package unnamed

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.SubscriptionSettings
import com.yandex.mapkit.location.UseInBackground
import io.flutter.embedding.engine.plugins.FlutterPlugin

class LocationUpdatesHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val locationManagerHolder: DrivingHolder,
) : PluginChannelBase(binding, METHOD_CHANNEL_NAME) {
    companion object {
        private const val METHOD_CHANNEL_NAME = "location_manager_listener"
    }

    /**
     * A single listener instance is kept, because unsubscribe has to receive the same object that
     * was subscribed.
     */
    private val listener = LocationStatusListener()

    /**
     * Used by cancel, so cancelling before any listen does not create a manager.
     */
    private fun locationManagerOrNull(): LocationManager? =
        if (locationManagerHolder.isSet) locationManagerHolder.get() else null

    /**
     * Creates the manager through MapKit only when the holder is empty, then always returns the
     * held one.
     */
    private fun requireLocationManager(): LocationManager {
        if (!locationManagerHolder.isSet) {
            locationManagerHolder.set(MapKitFactory.getInstance().createLocationManager())
        }
        return locationManagerHolder.get()
    }

    override fun onListenStream(arguments: Any?) {
        // Without permission, or with an argument that is not a map, the stream is left without a
        // subscription and no error is raised.
        if (!PermissionChecker.instance.isLocationGranted()) return
        val json = arguments as? Map<*, *> ?: return
        val policy = json.toBackgroundUsagePolicy()
        // For example, a policy with allowUseInBackground true maps to UseInBackground.ALLOW, and
        // false maps to DISALLOW.
        val useInBackground = if (policy.allowUseInBackground) {
            UseInBackground.ALLOW
        } else {
            UseInBackground.DISALLOW
        }
        requireLocationManager().subscribeForLocationUpdates(
            SubscriptionSettings(
                useInBackground,
                Purpose.GENERAL
            ),
            listener
        )
    }

    override fun onCancelStream(arguments: Any?) {
        locationManagerOrNull()?.unsubscribe(listener)
    }

    class LocationStatusListener : LocationListener {
        override fun onLocationStatusUpdated(locationStatus: LocationStatus) {}
        override fun onLocationUpdated(location: Location) {}
    }
}
