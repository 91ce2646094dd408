/*
 * Computes the distance between two points in meters. It converts degrees to radians and uses an
 * equirectangular approximation: the longitude gap is scaled by the cosine of the mean latitude,
 * then combined with the latitude gap by Pythagoras and multiplied by the Earth radius.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sqrt

/** Distance from [other] point, in meters. */
fun GeoPoint.distanceMeters(other: GeoPoint): Double {
    return (
        radianHaversineDistance(
            Angle.degreesToRadians(latitude),
            Angle.degreesToRadians(longitude),
            Angle.degreesToRadians(other.latitude),
            Angle.degreesToRadians(other.longitude),
        )
    )
}

private fun radianHaversineDistance(
    latRad1: Double,
    lonRad1: Double,
    latRad2: Double,
    lonRad2: Double,
): Double {
    val dLon = normalizeAngleDelta(lonRad1, lonRad2)

    val x = dLon * cos(0.5 * (latRad1 + latRad2))
    val y = latRad2 - latRad1

    return EARTH_RADIUS_METERS * sqrt(x * x + y * y)
}

private const val EARTH_RADIUS_METERS = 6371008

private fun normalizeAngleDelta(angleRad1: Double, angleRad2: Double): Double {
    // Wraps across the antimeridian. For example, longitudes 179° and -179° differ by 358°, which
    // exceeds π, so 2π minus that gives 2°.
    var delta = abs(angleRad2 - angleRad1)
    if (delta > Math.PI) {
        delta = 2 * Math.PI - delta
    }
    return delta
}
