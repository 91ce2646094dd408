/*
 * Reads a map with lat and lon entries from a Flutter MethodCall argument into a MapKit Point. It
 * returns null when the key is absent, the value is null, or either coordinate is missing.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import io.flutter.plugin.common.MethodCall

fun MethodCall.parsePoint(key: String): Point? {
    return parsePointFromMap(key)
}

private fun MethodCall.parsePointFromMap(key: String): Point? {
    if (!hasArgument(key)) {
        return null
    }

    // The cast is not checked against content: a non-map argument throws ClassCastException
    // instead of returning null.
    val point = argument(key) as Map<String, Number>? ?: return null
    if (point["lat"] == null || point["lon"] == null) {
        return null
    }

    return Point(point["lat"]!!.toDouble(), point["lon"]!!.toDouble())
}
