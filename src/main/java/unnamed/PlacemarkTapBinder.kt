/*
 * Single-method interface, usable as a lambda, that attaches a tap listener to a placemark.
 */
package unnamed

import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject

internal fun interface PlacemarkTapBinder {

    fun bind(mapObject: PlacemarkMapObject, tapListener: MapObjectTapListener)
}
