/*
 * Applies one visibility flag to the placemarks of a map object collection by acting as the
 * visitor for its traversal. setLayerVisible stores the flag and callback in fields and then
 * starts traverse, which calls onPlacemarkVisited for each placemark, and that method reads those
 * fields. Polylines, polygons and circles are visited but left unchanged.
 */
package unnamed

import com.yandex.mapkit.Animation
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject

/**
 * Рекурсивно устанавливает всем меткам слоя ту видимость,
 * которая задана для слоя, с учетом анимации.
 * Колбек [childCallback] вызывается после окончания анимации установки видимости
 * каждой метки.
 */
class LayerVisibilityVisitor(
    private val animate: Boolean = true
) : MapObjectVisitor, LayerVisibilityApplier {

    private var visible = true
    private var childCallback: () -> Unit = {}

    /**
     * Returning true lets the traversal descend into nested collections, which is what makes the
     * pass recursive.
     */
    override fun onCollectionVisitStart(collection: MapObjectCollection): Boolean {
        return true
    }

    override fun onCollectionVisitEnd(collection: MapObjectCollection) {}

    /**
     * Returning true here likewise lets the traversal reach placemarks inside clusterized
     * collections.
     */
    override fun onClusterizedCollectionVisitStart(collection: ClusterizedPlacemarkCollection): Boolean {
        return true
    }

    override fun onClusterizedCollectionVisitEnd(collection: ClusterizedPlacemarkCollection) {}

    override fun onPolylineVisited(polyline: PolylineMapObject) {}

    override fun onPolygonVisited(polygon: PolygonMapObject) {}

    override fun onCircleVisited(circle: CircleMapObject) {}

    override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
        placemark.applyVisibility(visible)
    }

    private fun MapObject.applyVisibility(visible: Boolean) {
        // Invalid objects are skipped, so they get no visibility change and no callback.
        if (isValid.not()) return

        if (animate) {
            // Each placemark gets its own smooth animation of 0.25, and the same callback is
            // passed to each one, so it can run once per animated placemark.
            setVisible(
                visible,
                Animation(Animation.Type.SMOOTH, 0.25f),
                this@LayerVisibilityVisitor.childCallback
            )
        } else {
            // On this branch no callback is passed, so childCallback is not invoked for this
            // placemark.
            setVisible(visible)
        }
    }

    override fun setLayerVisible(
        layer: MapObjectCollection,
        isVisible: Boolean,
        childCallback: () -> Unit
    ) {
        // Both fields must be assigned before traverse starts, because the visit methods read them
        // during the pass.
        visible = isVisible
        this.childCallback = childCallback
        layer.traverse(this)
    }
}
