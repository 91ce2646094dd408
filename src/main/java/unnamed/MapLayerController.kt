/*
 * Wraps a MapKit object collection: adds placemarks that fade in, keeps a wanted visibility flag
 * and applies it to the layer, and routes taps to listeners registered per object. The init block
 * makes this controller the layer's tap listener, so every tap on an object in the collection
 * passes through onMapObjectTap. On an invalid layer, adding or applying visibility reports an
 * assertion instead of touching the layer.
 */
package unnamed

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import java.util.WeakHashMap
import unnamed.AssertionSetup.reportAssertion

/**
 * Holds MapObjectCollection layer and controll its visibility
 */
internal class MapLayerController(
    val layer: MapObjectCollection,
    private val animator: LayerVisibilityApplier = LayerVisibilityVisitor(),
) : MapObjectTapListener {
    /**
     * Keys are held weakly, so an entry drops once its map object is no longer referenced
     * elsewhere.
     */
    private val tapListeners = WeakHashMap<MapObject, MapObjectTapListener>()

    var visible: Boolean = true
        private set

    init {
        layer.addTapListener(this)
    }

    fun addPlacemark(point: Point, icon: ImageProvider, iconStyle: IconStyle? = null, animate: Boolean = true): PlacemarkMapObject? {
        if (!layer.isValid) {
            reportAssertion(AssertionError("map_layer_invalid", null))
            return null
        }

        val placemark = if (iconStyle != null) {
            layer.addPlacemark(point, icon, iconStyle)
        } else {
            layer.addPlacemark(point, icon)
        }

        if (animate) {
            with(placemark) {
                // Hidden first, then faded in over 0.25 s only while the controller is visible;
                // otherwise it stays hidden.
                isVisible = false
                if (this@MapLayerController.visible) {
                    setVisible(
                        true,
                        Animation(Animation.Type.SMOOTH, 0.25f),
                        ::onAnimationFinished,
                    )
                }
            }
        } else if (!visible) {
            placemark.isVisible = false
        }
        return placemark
    }

    private fun onAnimationFinished() {
    }

    fun addTapListener(mapObject: MapObject, tapListener: MapObjectTapListener) {
        tapListeners[mapObject] = tapListener
    }

    fun isLayerValid(): Boolean {
        return layer.isValid
    }

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        // A tap on an object with no registered listener returns false, reporting it as not
        // handled.
        tapListeners[mapObject]?.let {
            return it.onMapObjectTap(mapObject, point)
        }

        return false
    }

    fun setVisible(value: Boolean) = updateVisibility(value)

    fun updateVisibility(visible: Boolean, animate: Boolean = true) {
        // The flag is stored even when the layer is invalid and applyVisibility returns early.
        this.visible = visible
        applyVisibility(visible, animate)
    }

    private fun applyVisibility(value: Boolean, animate: Boolean) {
        if (!layer.isValid) {
            reportAssertion(AssertionError("map_layer_invalid", null))
            return
        }

        // Skips when the layer already has this state, so the applier does not run again.
        if (layer.isVisible == value) {
            return
        }

        layer.isVisible = value
        val animatorToApply = if (animate) animator else NoOpLayerVisibility()
        animatorToApply.setLayerVisible(layer, value)
    }
}
