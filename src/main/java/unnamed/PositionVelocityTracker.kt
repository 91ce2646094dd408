/*
 * Tracks a 2-D point with a constant-velocity model whose state is laid out as [x, vx, y, vy].
 * reset() seeds the injected estimator with a state and a diagonal covariance and records a start
 * time. Each update() predicts forward by deltaTime, then corrects with a position measurement and
 * returns the estimator's gate result. The getters read position, velocity and variance back from
 * the estimator's state and covariance.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import org.ejml.simple.SimpleMatrix

/**
 * Position and velocity tracker that uses a Kalman filter under the hood.
 */
class PositionVelocityTracker(
    private val filter: KalmanStateEstimator,
) : MotionTracker {
    /**
     * Selects x (index 0) and y (index 2) from the four-element state, so measurements carry
     * position only and never velocity.
     */
    private val measurementMatrix: SimpleMatrix

    // Time passed to the last reset, in nanoseconds
    private val lastUpdateNanos = AtomicLong(0)

    init {
        measurementMatrix = SimpleMatrix(
            arrayOf(doubleArrayOf(1.0, 0.0, 0.0, 0.0), doubleArrayOf(0.0, 0.0, 1.0, 0.0))
        )
    }

    /**
     * Builds Q = G·diag(q, w)·Gᵀ, where G carries an acceleration on each axis into position
     * (dt²/2) and velocity (dt). For example, deltaTime 0.1 gives G entries 0.005 and 0.1.
     */
    private fun buildProcessNoise(
        deltaTime: Double,
        processVariance: SimpleMatrix,
    ): SimpleMatrix {
        val est = deltaTime * deltaTime / 2.0
        val q = processVariance.get(0)
        val w = processVariance.get(1)
        val varianceMatrix = SimpleMatrix.diag(q, w)
        val noiseGain = SimpleMatrix(
            arrayOf(
                doubleArrayOf(est, 0.0),
                doubleArrayOf(deltaTime, 0.0),
                doubleArrayOf(0.0, est),
                doubleArrayOf(0.0, deltaTime),
            )
        )
        return noiseGain
            .mult(varianceMatrix)
            .mult(noiseGain.transpose())
    }

    override fun update(
        deltaTime: Double,
        position: SimpleMatrix,
        positionVariance: SimpleMatrix,
        processVariance: SimpleMatrix,
        gate: Double,
    ): GateResult {
        // Process noise
        val noise = buildProcessNoise(deltaTime, processVariance)

        // Each position moves by its velocity times deltaTime, and velocities stay the same. For
        // example, x 1, vx 3 and deltaTime 2 predict x = 7.
        val stateTransition = SimpleMatrix(
            arrayOf(
                doubleArrayOf(
                    1.0,
                    deltaTime,
                    0.0,
                    0.0,
                ),
                doubleArrayOf(0.0, 1.0, 0.0, 0.0),
                doubleArrayOf(0.0, 0.0, 1.0, deltaTime),
                doubleArrayOf(0.0, 0.0, 0.0, 1.0),
            )
        )

        // Measurement noise is diagonal, so x and y errors are treated as independent. Predict has
        // to run before update so that the measurement corrects the state after propagation.
        val positionVarianceMatrix = SimpleMatrix.diag(
            positionVariance.get(0),
            positionVariance.get(1)
        )
        // State transition
        filter.predict(stateTransition, noise)

        // measurement update
        return filter.update(position, measurementMatrix, positionVarianceMatrix, gate)
    }

    override fun getLastUpdateNanos(): Long = lastUpdateNanos.get()

    /**
     * Velocity comes from state indices 1 and 3.
     */
    override fun getVelocity(): SimpleMatrix {
        val currentState = filter.getCurrentState()
        return Matrices.vectorOf(
            currentState.get(1),
            currentState.get(3)
        )
    }

    /**
     * Returns only the x and y variances, from covariance entries (0,0) and (2,2), and drops the
     * cross terms.
     */
    override fun getPositionVariance(): SimpleMatrix {
        val stateVariance = filter.getCovariance()
        return Matrices.vectorOf(
            stateVariance.get(0, 0),
            stateVariance.get(2, 2)
        )
    }

    /**
     * Indices 0 and 2 match the rows that measurementMatrix selects.
     */
    override fun getPosition(): SimpleMatrix {
        val currentState = filter.getCurrentState()
        return Matrices.vectorOf(
            currentState.get(0),
            currentState.get(2)
        )
    }

    /**
     * Each input vector is read as element 0 for x and element 1 for y.
     */
    override fun reset(
        position: SimpleMatrix,
        measurementVariance: SimpleMatrix,
        velocity: SimpleMatrix,
        processVariance: SimpleMatrix,
        initialTimeNanoSeconds: Long,
    ) {
        val initialState = Matrices.vectorOf(
            position.get(0),
            velocity.get(0),
            position.get(1),
            velocity.get(1)
        )

        // The starting covariance uses measurement variance for positions and process variance for
        // velocities; measurement (4, 9) with process (1, 1) gives diag(4, 1, 9, 1).
        val initialVariance = SimpleMatrix.diag(
            measurementVariance.get(0),
            processVariance.get(0),
            measurementVariance.get(1),
            processVariance.get(1)
        )
        filter.initialize(initialState, initialVariance)
        lastUpdateNanos.set(initialTimeNanoSeconds)
    }
}
