package unnamed

import com.yandex.mapkit.location.LocationManager

/**
 * Holds the MapKit location manager created for the location listener channel.
 */
class DrivingHolder : LateInitHolder<LocationManager>()
