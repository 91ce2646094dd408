/*
 * Caches one carparks layer and keeps a registry of named map-object layers, each with a z-index.
 * getOrCreateCarparksLayer hands back the cached carparks layer while it is still valid and builds
 * a new one otherwise. addLayer and removeLayer work through the map's sublayer manager and keep
 * layersByName in step with it. The registry is the only record of existing z-indexes, so layers
 * must be added and removed through this manager for the reordering to see them.
 */
package unnamed

import com.yandex.mapkit.directions.DirectionsFactory
import com.yandex.mapkit.directions.carparks.CarparksLayer
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapWindow

class CarparksLayerManager: MapLayersManager {
    private var carparksLayer: CarparksLayer? = null
    private val layersByName = HashMap<String, MapObjectLayer>()

    override fun getOrCreateCarparksLayer(mapWindow: MapWindow): CarparksLayer {
        val layerCached = this.carparksLayer
        // An invalidated layer is replaced rather than returned, so callers always get a usable
        // layer.
        if (layerCached != null && layerCached.isValid()) {
            return layerCached
        }
        val carparksLayer = DirectionsFactory.getInstance().createCarparksLayer(mapWindow)
        this.carparksLayer = carparksLayer
        return carparksLayer
    }

    override fun addLayer(map: Map, layerId: String, zIndex: Int): MapObjectLayer {
        val sublayerManager = map.getSublayerManager()
        // The !! throws NullPointerException if the map returns no layer, before the registry
        // changes.
        val collection = map.addMapObjectLayer(layerId)!!

        // shift other layers if needed
        for (layer in layersByName) {
            // Each registered layer whose zIndex is equal or higher is moved to the end of the
            // sublayer order, after the new layer. For example, with layers at 5 and 10, adding
            // one at 7 moves only the 10 layer.
            if (layer.value.zIndex >= zIndex) {
                val index = sublayerManager.findFirstOf(layer.value.id)
                if (index != null) {
                    sublayerManager.moveToEnd(index.toInt())
                }
            }
        }

        val layer = MapObjectLayer(layerId, zIndex, collection)
        // Reusing a layerId replaces the earlier registry entry.
        this.layersByName[layerId] = layer
        return layer
    }

    override fun removeLayer(map: Map, layer: MapObjectLayer) {
        // An invalid collection is reported rather than cleared, and removal still goes on.
        if (!layer.collection.isValid()) {
            AssertionSetup.reportAssertion(AssertionError("map_layer_invalid", null))
        } else {
            layer.collection.clear()
        }

        val sublayerManager = map.getSublayerManager()
        if (sublayerManager.isValid()) {
            var shouldRemove: Int?
            do {
                shouldRemove = sublayerManager.findFirstOf(layer.id)
                if (shouldRemove != null) {
                    sublayerManager.remove(shouldRemove.toInt())
                }
            } while (shouldRemove != null)
        } else {
            AssertionSetup.reportAssertion(AssertionError("map_layer_invalid", null))
        }

        // The layer is unregistered even when the map side could not be cleaned up.
        layersByName.remove(layer.id)
    }
}
