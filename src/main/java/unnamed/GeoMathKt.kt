package unnamed

import org.ejml.simple.SimpleMatrix
import ru.yandex.taxi.locationsdk.core.api.Location
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sqrt

private const val EARTH_RADIUS_METERS = 6_371_008.0 // The mean Earth radius in meters

/**
 * Computes the uncertainty of this [Location]'s horizontal position at a given time. The returned
 * value grows with the time passed since the location was measured.
 *
 * @param timeNs calculation timestamp; this [Location] was potentially measured at some time in past
 * @param avgSpeedMS average speed, meters per second
 * @param defaultAccM value in meters to use as uncertainty if underlying [Location]
 * has no such information available
 * @return current uncertainty in meters
 */
internal fun Location.horizontalUncertaintyM(timeNs: Long, avgSpeedMS: Float, defaultAccM: Float): Double {
    // This is negative when timeNs is earlier than the measurement, which lowers the result.
    // Example: 2 s later at 5 m/s with no reported accuracy and a default of 10 m gives 10 + 10 =
    // 20 m.
    val deltaTimeS = (timeNs - actualityTimestampNs).nsToSec()
    val deltaUncertaintyM = deltaTimeS * avgSpeedMS
    val baseUncertaintyM = accuracyHorizontalM ?: defaultAccM

    return baseUncertaintyM + deltaUncertaintyM
}

internal fun Location.distanceTo(latDegrees: Double, lonDegrees: Double) =
    haversineDistance(this.latDegrees, this.lonDegrees, latDegrees, lonDegrees)

internal fun Location.distanceBetween(other: Location) = distanceTo(other.latDegrees, other.lonDegrees)

/**
 * Approximates the distance between two points on the Earth's surface
 *
 * @return length of Earth's surface between the points in meters
 */
internal fun haversineDistance(fromLatDegrees: Double, fromLonDegrees: Double, toLatDegrees: Double, toLonDegrees: Double): Double {
    // Uses a flat approximation around the mean latitude, which suits short distances. One degree
    // of latitude at the same longitude gives about 111,195 m.
    val fromLatRad = fromLatDegrees.toRadians()
    val fromLonRad = fromLonDegrees.toRadians()
    val toLatRad = toLatDegrees.toRadians()
    val toLonRad = toLonDegrees.toRadians()
    val meanLatRad = (fromLatRad + toLatRad) / 2.0
    // longitude difference scaled by the mean latitude
    val longitudeRad = (toLonRad - fromLonRad) * cos(meanLatRad)
    val latitudeRad = toLatRad - fromLatRad
    return EARTH_RADIUS_METERS * sqrt(longitudeRad * longitudeRad + latitudeRad * latitudeRad)
}

// Length of a degree's arc near spherical earth
internal fun metersPerDegree() = EARTH_RADIUS_METERS * 1.0.toRadians()

/**
 * At 60° latitude cos is 0.5, giving about 55,597 m per degree.
 */
internal fun metersPerDegreeLongitude(latDegrees: Double): Double {
    // Degree size depends on latitude.
    // Might need to define a corresponding conversion logic
    // to increase computation precision for large distances.
    return metersPerDegree() * cos(latDegrees.toRadians())
}

/**
 * Calculates location's uncertainty from position's variances.
 * To be used when location fusion/fix has no single accuracy reported or single accuracy
 * is not enough and there are X, Y variances available.
 * Returned value is mean average of the latitude's and longitude's respectively.
 */
internal fun horizontalStdDev(latDegrees: Double, variance: SimpleMatrix): Double {
    // The first two entries, read by linear index, must be the latitude and longitude variances in
    // degrees squared.
    val latitudeSingleScalar = sqrt(variance[0]) // X sigma
    val longitudeSingleScalar = sqrt(variance[1]) // Y sigma
    val latitudeMeters = latitudeSingleScalar * metersPerDegree()
    val longitudeMeters = longitudeSingleScalar * metersPerDegreeLongitude(latDegrees)

    // Example: sigmas of 0.0001° in both axes at 60° give (11.1 + 5.6) / 2 ≈ 8.3 m.
    return (latitudeMeters + longitudeMeters) / 2.0
}

/** Return vector's magnitude */
internal fun speedMagnitude(latDegrees: Double, velocity: SimpleMatrix): Double {
    // Velocity entries are in degrees per second, latitude first, so the result is in meters per
    // second.
    val latitudeSpeed = velocity[0] * metersPerDegree() // VX
    val longitudeSpeed = velocity[1] * metersPerDegreeLongitude(latDegrees) // VY

    return sqrt(latitudeSpeed * latitudeSpeed + longitudeSpeed * longitudeSpeed)
}

/* Conversion helpers */

internal fun Double.toRadians() = this * PI / 180.0

/**
 * Overflows Long for inputs above about 9.2e12 ms.
 */
internal fun Long.msToNs() = this * 1_000_000

internal fun Long.nsToUs() = toDouble()/1e3
/**
 * Rounds to the nearest millisecond rather than truncating.
 */
internal fun Long.nsToMs() = (toDouble()/1e6).roundToLong()

internal fun Long.nsToSec() = toDouble()/1e9
internal fun Float.secToNs() = (this*1e9).roundToLong()

/**
 * The order of the two locations does not matter.
 */
internal fun Location.timestampGapNs(other: Location) = abs(actualityTimestampNs - other.actualityTimestampNs)
