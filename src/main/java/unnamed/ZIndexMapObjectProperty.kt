/*
 * Map-object property that sets a placemark's z-index to the stored float.
 */
package unnamed

import com.yandex.mapkit.map.PlacemarkMapObject

class ZIndexMapObjectProperty(override val property: Float) : MapObjectProperty<Float> {
    override fun applyToMapObject(mapObject: PlacemarkMapObject) {
        mapObject.zIndex = property
    }
}
