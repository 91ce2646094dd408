package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapLoadStatistics
import com.yandex.mobile.drive.core.network.NetworkExtensions
import com.yandex.mobile.drive.map.cars.Car
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** A point as the drive map's Dart side reads it (as its commands give points). */
fun Point.toPointMap(): HashMap<String, Double> = hashMapOf("lat" to latitude, "lon" to longitude)

/** A car as the drive map's Dart side reads it: the car's own JSON. */
fun Car.toCarMap(): Any? = NetworkExtensions.moshi.adapter(Car::class.java).toJsonValue(this)

/** The map's reply to a command; no value is answered as null. */
fun wrapResponse(response: Any?): Any = response ?: Unit

/** The distance in meters from the user to the point, with the point. */
fun distanceAndPoint(point: Point, user: GeoPoint2): Pair<Float, Point> =
    point.distanceMeters(user.toPoint()) to point

/** The map's load statistics once it has loaded. */
suspend fun Map.awaitLoadStatistics(): MapLoadStatistics = suspendCancellableCoroutine { continuation ->
    setMapLoadedListener { statistics ->
        setMapLoadedListener(null)
        if (continuation.isActive) continuation.resume(statistics)
    }
    continuation.invokeOnCancellation { setMapLoadedListener(null) }
}
