/*
 * Binds a fixed point to a placemark: updatePlacemark sets the placemark's geometry to that point.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.PlacemarkMapObject

class PointPropertyBinding(private val point: Point) : PlacemarkUpdater<Point> {

    override val value: Point
        get() = point

    override fun updatePlacemark(placemark: PlacemarkMapObject) {
        placemark.geometry = value
    }
}
