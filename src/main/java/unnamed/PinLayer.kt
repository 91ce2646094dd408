package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider

/**
 * One pin on a layer (a cluster's marker): added, updated in place, cleared. Its taps go to
 * [tapListener] through [binder].
 */
internal class PinLayer(
    private val layer: MapLayerController,
    private val tapListener: MapObjectTapListener,
    private val binder: PlacemarkTapBinder,
) {
    private var placemark: PlacemarkMapObject? = null

    fun addPin(point: Point, image: ImageProvider, zIndex: Float, visible: Boolean) {
        clearPins()
        val added = layer.addPlacemark(point, image) ?: return
        added.zIndex = zIndex
        if (!visible) added.isVisible = false
        binder.bind(added, tapListener)
        placemark = added
    }

    /** Without a pin yet, the pin is added. */
    fun updatePin(point: Point, image: ImageProvider, zIndex: Float, visible: Boolean) {
        val current = placemark?.takeIf { it.isValid } ?: return addPin(point, image, zIndex, visible)
        current.geometry = point
        current.setIcon(image)
        current.zIndex = zIndex
        current.isVisible = visible
    }

    fun clearPins() {
        placemark?.takeIf { it.isValid }?.removeFromParent()
        placemark = null
    }
}
