package unnamed

import android.content.Context

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObjectTapListener

import java.util.ArrayList
import java.util.HashMap

import kotlin.Pair

/**
 * Adds pins to a map layer and removes them again.
 *
 * [pinCounts] counts the pins per region, [pinsByHolder] keeps the pin added for each holder so that it can be
 * taken off the layer later. Pins are only added while [layerReady] is set and the layer is visible.
 */
internal class PinManager<Holder, Obj>(
    private val layer: MapLayerController,
    private val listenerUpdater: PlacemarkTapBinder,
    private val getPinHolder: (Holder) -> PlacemarkCache<Obj>
) {
    private val pinCounts = HashMap<String, IntHolder>()
    private val pinsByHolder = HashMap<Holder, PlacemarkLayerUpdater<Obj>>()
    private val pendingPoints = HashMap<String, Pair<ArrayList<Point>, ArrayList<PlacemarkDetail<Obj>>>>()
    private var layerReady = false

    fun addPin(context: Context, obj: Obj, point: Point, holder: Holder): Boolean {
        // Nothing is counted or stored while the layer is not ready or is hidden.
        if (!layerReady || !layer.visible) {
            return false
        }

        val holderProvider = getPinHolder(holder)
        // If createPin gives null, nothing is counted.
        val wrapped = holderProvider.cache.createPin(context, obj, point, listenerUpdater) ?: return false
        val holderCount =
            pinCounts.getOrPut(wrapped.placemarkId) { IntHolder() }
        holderCount.value = holderCount.value + 1
        // A later add for the same holder replaces the stored pin.
        pinsByHolder[holder] = wrapped
        return true
    }

    fun removePin(visible: Boolean, tapListener: MapObjectTapListener, holder: Holder) {
        // A holder with no stored pin is ignored.
        val wrapped = pinsByHolder.remove(holder) ?: return

        // The region count is lowered before the ready check, so it stays in step with
        // pinsByHolder even while the layer is invalid.
        val regionCount = pinCounts[wrapped.placemarkId]
        if (regionCount != null) {
            regionCount.value = regionCount.value - 1
        }

        // Nothing is taken off the layer until refreshReady has found it valid.
        if (!layerReady) {
            return
        }

        val wrapper = getPinHolder(holder)
        val mapPoint = wrapper.cache.activePin()
        // Only an active pin in the same region as the removed one is reattached or shown again.
        if (mapPoint != null && wrapped.placemarkId == mapPoint.placemarkId) {
            val placemark = wrapper.placemark
            if (placemark != null && placemark.isValid) {
                mapPoint.applyUpdaters(placemark)
                wrapper.cache.release()
            } else {
                mapPoint.savePlacemark(visible, tapListener, wrapper, regionCount, pendingPoints)
            }
        }
        wrapped.restorePlacemarks(layer.layer, regionCount, pendingPoints)
    }

    fun refreshReady() {
        // layerReady starts false, so addPin returns false until this has been called with a valid
        // layer.
        layerReady = layer.isLayerValid()
    }
}
