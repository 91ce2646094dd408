/*
 * Converts between map points, Android locations and the local geo point type, and checks or
 * formats map coordinates.
 */
package unnamed

import android.location.Location
import com.yandex.mapkit.geometry.Point

fun Point.isValid(): Boolean {
    // NaN or infinite coordinates make the point invalid.
    return latitude.isFinite()
        && longitude.isFinite()
}

fun Point.toLocalPoint(): GeoPoint2 {
    return GeoPoint2(latitude, longitude)
}

/**
 * Latitude comes first, separated from longitude by a single space.
 */
fun Point.toCoordinateString(): String {
    return "$latitude $longitude"
}

fun GeoPoint2.toPoint(): Point {
    return Point(latitude, longitude)
}

fun Location.fromLocation(): GeoPoint2 {
    return GeoPoint2(latitude, longitude)
}
