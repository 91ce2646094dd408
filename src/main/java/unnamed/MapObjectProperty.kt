package unnamed

import com.yandex.mapkit.map.PlacemarkMapObject

/**
 * One property value of a drive map placemark, written onto the placemark when applied.
 */
interface MapObjectProperty<T> {
    val property: T

    fun applyToMapObject(mapObject: PlacemarkMapObject)
}
