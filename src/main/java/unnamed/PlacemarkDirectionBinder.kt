/*
 * Holds a fixed direction and writes it to a placemark's direction whenever updatePlacemark is
 * called.
 */
package unnamed

import com.yandex.mapkit.map.PlacemarkMapObject

class PlacemarkDirectionBinder(
    private val direction: Float
) : PlacemarkUpdater<Float> {
    override val value: Float
        get() = direction

    override fun updatePlacemark(mapObject: PlacemarkMapObject) {
        mapObject.direction = value
    }
}
