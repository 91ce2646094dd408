/*
 * Runs a linear Kalman filter on EJML matrices. initialize must come first to set the state vector
 * and covariance, and predict and update then replace them with new matrices. predict propagates
 * both through the transition matrix and adds process noise. update builds the innovation
 * covariance S, the gain and the residual. It rejects the measurement when its squared Mahalanobis
 * distance exceeds gate squared, and otherwise corrects the state and covariance.
 */
package unnamed

import org.ejml.simple.SimpleMatrix

class KalmanFilter : KalmanStateEstimator {
    /**
     * Reading either getter before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var state: SimpleMatrix
    private lateinit var covariance: SimpleMatrix

    override fun getCurrentState(): SimpleMatrix = state

    override fun getCovariance(): SimpleMatrix = covariance

    //region KalmanStateEstimator Implementation
    override fun initialize(xVector: SimpleMatrix, covariance: SimpleMatrix) {
        this.state = xVector
        this.covariance = covariance
    }

    override fun predict(stateTransition: SimpleMatrix, processNoise: SimpleMatrix) {
        state = stateTransition.mult(state)

        covariance = stateTransition
            .mult(covariance)
            .mult(stateTransition.transpose())
            .plus(processNoise)
    }

    override fun update(
        measurement: SimpleMatrix,
        measurementMatrix: SimpleMatrix,
        measurementNoise: SimpleMatrix,
        gate: Double
    ): GateResult {
        val innovationCov = innovationCovariance(measurementMatrix, covariance, measurementNoise)

        val kalmanGain = computeKalmanGain(covariance, measurementMatrix, innovationCov)
        val residual = computeResidual(measurement, measurementMatrix, state)

        val mahalanobis = mahalanobisDistance(residual, innovationCov)
        // The distance is already squared (rᵀS⁻¹r), so it is compared to gate². With gate 3, a
        // squared distance of 10 exceeds 9 and is rejected, leaving the state and covariance at
        // their predicted values.
        if (mahalanobis > gate * gate) {
            return GateResult(
                rejected = true,
                mahalanobisDistance = mahalanobis
            )
        }

        state = applyCorrection(state, kalmanGain, residual)

        // Sized to the state dimension, for forming I − KH.
        val identity = SimpleMatrix.identity(covariance.numRows())
        covariance = updateCovariance(kalmanGain, measurementMatrix, measurementNoise, covariance, identity)

        return GateResult(
            rejected = false,
            mahalanobisDistance = mahalanobis
        )
    }

    //endregion

    // region helpers

    private fun innovationCovariance(
        measurementMatrix: SimpleMatrix,
        covariance: SimpleMatrix,
        measurementNoise: SimpleMatrix
    ): SimpleMatrix {
        return measurementMatrix.mult(covariance)
            .mult(measurementMatrix.transpose())
            .plus(measurementNoise)
    }

    private fun computeKalmanGain(
        covariance: SimpleMatrix,
        measurementMatrix: SimpleMatrix,
        innovationCov: SimpleMatrix
    ): SimpleMatrix {
        // Gain K = P·Hᵀ·S⁻¹, computed from the predicted covariance before update replaces it.
        return covariance
            .mult(measurementMatrix.transpose().mult(innovationCov.invert()))
    }

    private fun computeResidual(
        measurement: SimpleMatrix,
        measurementMatrix: SimpleMatrix,
        predictedState: SimpleMatrix
    ): SimpleMatrix {
        return measurement.minus(measurementMatrix.mult(predictedState))
    }

    private fun mahalanobisDistance(
        residual: SimpleMatrix,
        innovationCov: SimpleMatrix
    ): Double {
        // r is a column vector, so rᵀS⁻¹r is 1×1 and get(0) reads its single entry.
        return residual
            .transpose()
            .mult(innovationCov.invert())
            .mult(residual)
            .get(0)
    }

    private fun applyCorrection(
        state: SimpleMatrix,
        kalmanGain: SimpleMatrix,
        residual: SimpleMatrix
    ): SimpleMatrix {
        return state.plus(kalmanGain.mult(residual))
    }

    private fun updateCovariance(
        kalmanGain: SimpleMatrix,
        measurementMatrix: SimpleMatrix,
        measurementNoise: SimpleMatrix,
        predictedCovariance: SimpleMatrix,
        identityMatrix: SimpleMatrix
    ): SimpleMatrix {
        // Joseph form (I−KH)P(I−KH)ᵀ + KRKᵀ, which keeps the result symmetric positive
        // semidefinite even when the gain is not optimal.
        val identity = identityMatrix.minus(kalmanGain.mult(measurementMatrix))
        return identity.mult(predictedCovariance)
            .mult(identity.transpose())
            .plus(kalmanGain.mult(measurementNoise).mult(kalmanGain.transpose()))
    }

    // endregion
}
