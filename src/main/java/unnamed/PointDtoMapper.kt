/*
 * Converts a PointDto to a map Point, or to null when lat or lon is null.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mobile.drive.map.content.PointDto

fun PointDto.toPoint() = this.lat?.let { lat ->
    this.lon?.let { lon ->
        Point(lat, lon)
    }
}
