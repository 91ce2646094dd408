package unnamed

import com.yandex.mapkit.directions.carparks.CarparksLayer
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapWindow

/**
 * Adds and removes a drive map's object layers (ordered by z-index) and gives its car parks layer.
 */
interface MapLayersManager {
    fun getOrCreateCarparksLayer(mapWindow: MapWindow): CarparksLayer

    fun addLayer(map: Map, layerId: String, zIndex: Int): MapObjectLayer

    fun removeLayer(map: Map, layer: MapObjectLayer)
}
