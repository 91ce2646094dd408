package unnamed

import com.yandex.mapkit.geometry.Point

/**
 * Map SDK values for the map object tap events.
 */
object MapKitConverters {
    fun pointToMap(point: Point): Map<String, Double> = unnamed.pointToMap(point)
}
