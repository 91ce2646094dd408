/*
 * Defers placemark creation for one group. savePlacemark appends a point and its details under
 * placemarkId in the shared LayerPlacemarks. restorePlacemarks later takes that queue out, adds
 * all points to a layer in one call and applies each detail to the placemark at the same index. A
 * batch counter gates restoring and sizes new queues.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject

internal class PlacemarkLayerUpdater<Obj>(
    private val point: Point,
    private val placemarkAdder: PlacemarkAdder,
    private val placemarkUpdaters: List<PlacemarkUpdater<*>>,
    private val listenerUpdater: PlacemarkTapBinder,
    private val extraPlacemarkUpdaters: List<PlacemarkUpdater<*>>,
) {
    /**
     * Идентификатор группы, частью которой является пина
     */
    val placemarkId: String = placemarkAdder.group.id

    /**
     * Runs the stored updaters and binds the tap listener, then animates the placemark into view
     * only if it was saved visible. Last, it hands the placemark to its holder and flushes the
     * holder's cache.
     */
    private fun PlacemarkMapObject.applyPlacemarkDetails(placemarkDetail: PlacemarkDetail<Obj>) {
        for (updater in placemarkDetail.updaters) updater.updatePlacemark(this)

        listenerUpdater.bind(this, placemarkDetail.tapListener)

        // сначала скрываем без анимации
        isVisible = false
        if (placemarkDetail.visible) {
            setVisible(true, PlacemarkAnimation.visibilityAnimation(), null)
        }

        placemarkDetail.pinHolder.run {
            placemark = this@applyPlacemarkDetails
            cache.flush()
        }
    }

    fun restorePlacemarks(
        layer: MapObjectCollection,
        batchCounter: IntHolder?,
        placemarks: LayerPlacemarks<Obj>,
    ) {
        // On an invalid layer the queue is left untouched, so a later call can still restore it.
        if (!layer.isValid) {
            AssertionSetup.reportAssertion(AssertionError("map_layer_invalid", null))
            return
        }

        // пины восстанавливаются, только когда счётчика нет или он кратен 80
        if (batchCounter == null || batchCounter.value % 80 == 0) {
            // remove drops the queue, so a second restore for the group finds nothing; a counter
            // of 160 restores, while 83 skips.
            placemarks.remove(placemarkId)?.let { entry ->
                val (points, details) = entry

                val addedPlacemarks = placemarkAdder.addPlacemarks(points, layer)
                // Pairs by index and stops at the shorter list, so details beyond the placemarks
                // the adder returned are skipped.
                val count = minOf(addedPlacemarks.size, details.size)
                for (index in 0 until count) {
                    addedPlacemarks[index].applyPlacemarkDetails(details[index])
                }
            }
        }
    }

    fun savePlacemark(
        placemarkVisible: Boolean,
        placemarkListener: MapObjectTapListener,
        placemarkHolder: PlacemarkCache<Obj>,
        batchCounter: IntHolder?,
        placemarks: LayerPlacemarks<Obj>,
    ) {
        val placemarkDetail = PlacemarkDetail(
            placemarkVisible,
            placemarkListener,
            placemarkHolder,
            extraPlacemarkUpdaters,
        )

        // Later saves reuse the queue, keeping points and details at matching positions. With a
        // counter of 83, capacity is 1 + 3 = 4; with no counter, it is 1.
        val entry = placemarks.getOrPut(placemarkId) {
            // начальная ёмкость списков зависит от остатка счётчика по модулю 80
            val capacity = 1 + (batchCounter?.value?.rem(80) ?: 0)

            ArrayList<Point>(capacity) to ArrayList<PlacemarkDetail<Obj>>(capacity)
        }

        val (points, details) = entry

        points += point
        details += placemarkDetail
    }

    /**
     * Applies to an existing placemark; the extra updaters run after the group's own updaters.
     */
    fun applyUpdaters(placemarkMapObject: PlacemarkMapObject) {
        for (updater in placemarkUpdaters) {
            updater.updatePlacemark(placemarkMapObject)
        }

        for (updater in extraPlacemarkUpdaters) {
            updater.updatePlacemark(placemarkMapObject)
        }
    }
}
