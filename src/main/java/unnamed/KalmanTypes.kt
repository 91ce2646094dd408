package unnamed

import org.ejml.simple.SimpleMatrix

/** Column vectors for the Kalman filter's states and variances. */
object Matrices {
    fun vectorOf(vararg values: Double): SimpleMatrix = SimpleMatrix(values.size, 1, true, *values)
}

/** The outcome of one Kalman update: rejected when the measurement falls outside the gate. */
data class GateResult(
    val rejected: Boolean,
    val mahalanobisDistance: Double,
) {
    fun isOutOfGate(): Boolean = rejected
}

/** A linear Kalman filter over some state vector. */
interface KalmanStateEstimator {
    fun getCurrentState(): SimpleMatrix

    fun getCovariance(): SimpleMatrix

    fun initialize(xVector: SimpleMatrix, covariance: SimpleMatrix)

    fun predict(stateTransition: SimpleMatrix, processNoise: SimpleMatrix)

    fun update(measurement: SimpleMatrix, measurementMatrix: SimpleMatrix, measurementNoise: SimpleMatrix, gate: Double): GateResult
}

/** Tracks a 2D position and velocity (latitude, longitude in degrees) over time. */
interface MotionTracker {
    fun update(
        deltaTime: Double,
        position: SimpleMatrix,
        positionVariance: SimpleMatrix,
        processVariance: SimpleMatrix,
        gate: Double,
    ): GateResult

    fun getLastUpdateNanos(): Long

    fun getVelocity(): SimpleMatrix

    fun getPositionVariance(): SimpleMatrix

    fun getPosition(): SimpleMatrix

    fun reset(
        position: SimpleMatrix,
        measurementVariance: SimpleMatrix,
        velocity: SimpleMatrix,
        processVariance: SimpleMatrix,
        initialTimeNanoSeconds: Long,
    )
}

/** Drops spoofed fixes from the estimated strategies. */
internal object SpoofDetector {
    fun check(location: ru.yandex.taxi.locationsdk.core.api.Location.InputLocation): Boolean = location.isSpoofed()
}
