/*
 * Implements LayerVisibilityApplier by ignoring every argument; childCallback is never invoked.
 */
package unnamed

import com.yandex.mapkit.map.MapObjectCollection

class NoOpLayerVisibility : LayerVisibilityApplier {
    override fun setLayerVisible(
        layer: MapObjectCollection,
        isVisible: Boolean,
        childCallback: () -> Unit
    ) {
    }
}
