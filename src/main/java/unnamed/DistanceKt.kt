/*
 * Returns the distance in metres from this point to the given GeoPoint2, computed by
 * Location.distanceBetween and paired with the receiver point.
 */
package unnamed

import android.location.Location
import com.yandex.mapkit.geometry.Point

fun Point.distanceTo(to: GeoPoint2): Pair<Float, Point> {
    val buffer = FloatArray(1)
    Location.distanceBetween(latitude, longitude, to.latitude, to.longitude, buffer)
    return buffer.first() to this
}
