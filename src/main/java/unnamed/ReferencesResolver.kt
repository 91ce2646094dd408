package unnamed

import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import com.yandex.mapkit.directions.driving.DrivingRoute

/**
 * A point that a reference id stands for, with its accuracy in metres.
 */
class Reference(val latitude: Double, val longitude: Double, val accuracy: Double)

/**
 * Finds the place a reference id points at: for a driving route, where the driver is on it.
 */
class ReferencesResolver(private val referencesCache: ReferencesCache) {
    fun find(id: String): Reference? {
        val route = referencesCache.get(id, ReferenceType.DRIVING_ROUTE) as DrivingRoute? ?: return null
        val point = route.routePosition.point
        // The route gives its position as a point on itself, with no error of its own.
        return Reference(point.latitude, point.longitude, 0.0)
    }
}
