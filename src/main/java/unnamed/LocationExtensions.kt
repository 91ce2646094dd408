/*
 * Converts an Android Location into a MapKit Point from latitude and longitude only.
 */
package unnamed

import android.location.Location
import com.yandex.mapkit.geometry.Point

fun Location.toPoint(): Point {
    return Point(this.latitude, this.longitude)
}
