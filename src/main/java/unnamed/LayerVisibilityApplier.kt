package unnamed

import com.yandex.mapkit.map.MapObjectCollection

/**
 * Shows or hides every object of a map layer; childCallback runs as each object's change ends.
 */
interface LayerVisibilityApplier {
    fun setLayerVisible(layer: MapObjectCollection, isVisible: Boolean, childCallback: () -> Unit = {})
}
