package unnamed

import android.location.Location

/**
 * A polygon given by its vertices as (latitude, longitude) in degrees; a point is within when a
 * ray from it crosses the edges an odd number of times.
 */
data class LinearRingRegion(val points: List<Pair<Double, Double>>) : GeoRegionChecker {
    override fun isWithin(latDegrees: Double, lonDegrees: Double): Boolean {
        var inside = false
        var j = points.size - 1
        for (i in points.indices) {
            val (latI, lonI) = points[i]
            val (latJ, lonJ) = points[j]
            if ((lonI > lonDegrees) != (lonJ > lonDegrees) &&
                latDegrees < (latJ - latI) * (lonDegrees - lonI) / (lonJ - lonI) + latI
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}

/** A ring around a (latitude, longitude) centre: at least innerRadiusM and at most radiusM away. */
data class CircleRegion(
    val point: Pair<Double, Double>,
    val radiusM: Double,
    val innerRadiusM: Double,
) : GeoRegionChecker {
    override fun isWithin(latDegrees: Double, lonDegrees: Double): Boolean {
        val distance = FloatArray(1)
        Location.distanceBetween(point.first, point.second, latDegrees, lonDegrees, distance)
        return distance[0] in innerRadiusM..radiusM
    }
}
