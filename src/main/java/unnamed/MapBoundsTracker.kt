/*
 * Accumulates one bounding box covering every polyline or box passed in; bounds stays null until
 * the first non-null box arrives.
 */
package unnamed

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline

public class MapBoundsTracker {
    var bounds: BoundingBox? = null
        private set

    fun includePolyline(polyline: Polyline?) {
        if (polyline == null) {
            return
        }

        val points: List<Point>? = polyline.points
        // Polylines without points are skipped before computeBounds is called.
        if (points.isNullOrEmpty()) {
            return
        }

        val boundingBox = polyline.computeBounds()
        expandBounds(boundingBox)
    }

    fun expandBounds(boundingBox: BoundingBox?) {
        if (boundingBox == null) {
            return
        }

        val currentBounds = bounds
        bounds = if (currentBounds == null) {
            boundingBox
        } else {
            // If the helper returns null, the new box alone replaces the accumulated area.
            BoundingBoxHelper.getBounds(currentBounds, boundingBox) ?: boundingBox
        }
    }
}
