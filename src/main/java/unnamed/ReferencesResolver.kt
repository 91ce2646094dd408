package unnamed

import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import com.yandex.mapkit.directions.driving.DrivingRoute

/**
 * A point that a reference id stands for.
 */
class Reference(val latitude: Double, val longitude: Double)

/**
 * Finds the place a reference id points at: for a driving route, where the driver is on it.
 */
class ReferencesResolver(private val referencesCache: ReferencesCache) {
    fun find(id: String): Reference? {
        val route = referencesCache.get(id, ReferenceType.DRIVING_ROUTE) as DrivingRoute? ?: return null
        val point = route.routePosition.point
        return Reference(point.latitude, point.longitude)
    }
}
