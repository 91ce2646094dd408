/*
 * Lazily builds one shared closed ring spanning latitude -89 to 89 and longitude -180 to 180. The
 * first point is repeated at the end to close the ring.
 */
package unnamed

import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point

class WorldBoundsHolder {

    companion object {

        val worldBounds: LinearRing by lazy {
            LinearRing(
                listOf(
                    Point(-89.0, -180.0),
                    Point(89.0, -180.0),
                    Point(89.0, 180.0),
                    Point(-89.0, 180.0),
                    Point(-89.0, -180.0),
                )
            )
        }
    }
}
