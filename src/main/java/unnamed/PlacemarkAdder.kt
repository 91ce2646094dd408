package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject

/**
 * Adds a group's placemarks to a layer in one batch.
 */
internal interface PlacemarkAdder {
    val group: Group

    fun addPlacemarks(points: List<Point>, layer: MapObjectCollection): List<PlacemarkMapObject>

    /** The group a pin is part of. */
    interface Group {
        val id: String
    }
}
