package unnamed

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Polyline

/**
 * Returns the bounds of the polyline.
 */
public fun Polyline.computeBounds(): BoundingBox = BoundingBoxHelper.getBounds(this)
