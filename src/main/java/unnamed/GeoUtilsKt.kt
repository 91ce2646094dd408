/*
 * Converts between metre-based accuracy and speed and the degree-based variance and velocity
 * vectors held in EJML matrices. Index 0 is latitude and index 1 is longitude. Metres per degree
 * is fixed for latitude and shrinks with cos(latitude) for longitude.
 */
package unnamed

import org.ejml.simple.SimpleBase
import org.ejml.simple.SimpleMatrix
import ru.yandex.taxi.locationsdk.core.time.SourceTimestamp
import kotlin.math.sqrt
import unnamed.Distance.Companion.meters

// Length of one degree of arc on the Earth's surface, in metres.
private val earthRadius: Double = Math.PI / 180 * 6371008

fun accuracyToSigma(rawAccuracy: Double, accuracyFactor: Double): Double {
    // Dividing by this scale turns an accuracy into one sigma; accuracy() multiplies by the same
    // value. For example, a raw accuracy of 15 with a factor of 1 gives about 9.9 m.
    val confidenceTo1SigmaScale = 1.515
    return rawAccuracy * accuracyFactor / confidenceTo1SigmaScale
}

// Metres per degree of longitude at the given latitude.
private fun longitudeScale(latitude: Double): Double = earthRadius * Math.cos(Angle.toRadians(latitude))

fun sigmaToVariance(latitude: Double, sigma: Double): SimpleMatrix {
    // Metres divided by metres per degree gives degrees. For example, 10 m comes to about 9.0e-5
    // degrees. Near the poles the longitude scale approaches zero, so the longitude deviation
    // grows without bound.
    val latitudeStandardDeviation = sigma / earthRadius
    val longitudeStandardDeviation = sigma / longitudeScale(latitude)
    return Matrices.vectorOf(
        latitudeStandardDeviation * latitudeStandardDeviation,
        longitudeStandardDeviation * longitudeStandardDeviation
    )
}

/**
 * Turns each axis deviation back into metres and averages the two.
 */
private fun combinedHorizontalSigma(latitude: Double, variance: SimpleMatrix): Double =
    (sqrt(variance[0]) * earthRadius + sqrt(variance[1]) * longitudeScale(latitude)) / 2

private fun speedMagnitudeMeters(latitude: Double, velocity: SimpleMatrix): Double {
    val latitudeVelocity = velocity[0] * earthRadius
    val longitudeVelocity = velocity[1] * longitudeScale(latitude)
    return sqrt(latitudeVelocity * latitudeVelocity + longitudeVelocity * longitudeVelocity)
}

fun GeoPoint.asPositionVector(): SimpleMatrix = Matrices.vectorOf(
    Angle.toDegrees(latitude),
    Angle.toDegrees(longitude)
)

fun EstimatedLocation.estimatedGeoPoint(): GeoPoint {
    val base: SimpleBase<*> = estimateMatrix
    return GeoPoint(
        Angle.of(base.get(0)),
        Angle.of(base.get(1))
    )
}

val EstimatedLocation.initialTime: SourceTimestamp<Any>
    get() = SourceTimestamp.fromMillis(timestamp)

fun accuracy(latitude: Double, variance: SimpleMatrix): Distance =
    (combinedHorizontalSigma(latitude, variance) * 1.515).meters

fun speed(latitude: Double, velocity: SimpleMatrix): Speed =
    Speed.fromMetersPerSecond(speedMagnitudeMeters(latitude, velocity))
