/*
 * Formats a Location's actuality time as a Date string and turns a Location into a GeoJSON point
 * geometry.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.serialization.geojson.PointGeometry

private fun formatActualityDate(location: Location): String {
    // The nanosecond timestamp is cut to milliseconds, and Date.toString renders it in the JVM
    // default time zone.
    val date = Date(location.actualityTimestampNs.nsToMs()).toString()
    return date
}

fun formatActuality(location: Location): String {
    return formatActualityDate(location = location)
}

internal fun Location.toGeoPoint(): PointGeometry {

    // Coordinates run longitude, latitude, altitude, then time in milliseconds. A missing altitude
    // leaves a null in the third place.
    return PointGeometry(
        coordinates = listOf(
            lonDegrees,
            latDegrees,
            altitudeM?.toDouble(),
            TimeUnit.NANOSECONDS.toMillis(actualityTimestampNs),
        )
    )
}
