/*
 * Declares a check of whether a latitude/longitude point in degrees is contained, for a given
 * Android input source.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource

interface LocationChecker {
    fun containsPoint(
        type: LocationSource.InputSource.AndroidSource, latDegrees: Double, lonDegrees: Double
    ): Boolean
}
