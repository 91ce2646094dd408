package unnamed

import com.yandex.mapkit.map.MapObjectCollection

class NoOpLayerVisibility : LayerVisibilityApplier {
    /**
     * Ignores the request and never invokes callback.
     */
    override fun setVisibility(
        layer: MapObjectCollection,
        isVisible: Boolean,
        callback: () -> Unit
    ) {
    }
}
