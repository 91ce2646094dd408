/*
 * Runs raw location fixes through a MotionTracker filter and answers each one with a rejection,
 * the fix unchanged, or a filter-estimated location. createOutput is the only entry point. It
 * rejects fixes without horizontal accuracy and turns accuracy into a measurement sigma. It then
 * measures the fix time relative to filter.getLastUpdateNanos() and to the two stored atomic
 * timestamps. Fixes that arrive too soon are rejected. A long gap since the last in-gate update,
 * or a large divergence between fix and estimate, resets the filter to the fix and passes the fix
 * through. Otherwise the filter is updated and its state becomes the output. resetFilter zeroes
 * both timestamps, so later deltas are measured from zero again.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import org.ejml.simple.SimpleMatrix
import ru.yandex.taxi.locationsdk.core.api.Location.OutputLocation
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.LocationProcessor.Result

internal class KalmanLocationProcessor(
    private val params: Strategy.EstimatedLocationParams,
    private val filter: MotionTracker,
    private val logger: Logger,
) : LocationStrategyFactory {
    /**
     * Relative timestamp of the last fix fed to filter.update, in or out of gate; timeDiffNs is
     * measured from it.
     */
    private val lastTimestampNs = AtomicLong(0L)
    /**
     * Relative timestamp of the last update that stayed inside the gate; drives the inactivity
     * reset.
     */
    private val lastPredictionNs = AtomicLong(0L)

    /**
     * A non-finite distance counts as divergent. Example: accuracy 10 m and factor 1 give a margin
     * of 15.15 m, so a 60 m distance against a 40 m threshold gives 44.85 > 40, which is
     * divergent.
     */
    private fun isDivergent(
        estimatedPosition: SimpleMatrix,
        sourceLocation: OutputLocation,
        accuracyFactor: Double,
        resetDivergenceDistance: Long
    ): Boolean {
        val distance = sourceLocation.distanceTo(
            estimatedPosition[0],
            estimatedPosition[1]
        )
        return if (distance.isFinite()) {
            // createOutput has already rejected null accuracy, so the !! only sees a value here.
            distance - sourceLocation.accuracyHorizontalM!! * accuracyFactor * 1.515 > resetDivergenceDistance
        } else {
            true
        }
    }

    /**
     * Takes position from the filter and copies every other field from the source fix except
     * accuracy and, possibly, speed.
     */
    private fun buildEstimatedLocation(
        position: SimpleMatrix,
        positionVariance: SimpleMatrix,
        velocity: SimpleMatrix,
        location: OutputLocation
    ): OutputLocation {
        val accuracy = when (params.estimateAccuracy) {
            true -> horizontalStdDev(position[0], positionVariance) * 1.515
            false -> location.accuracyHorizontalM!!
        }
        val speed = when {
            // Speed is estimated only when the fix has none and estimateSpeed is on; a reported
            // speed always wins.
            location.speedMS == null && params.estimateSpeed -> {
                speedMagnitude(position[0], velocity)
            }
            else -> location.speedMS
        }
        return OutputLocation(
            latDegrees = position[0],
            lonDegrees = position[1],
            altitudeM = location.altitudeM,
            accuracyHorizontalM = accuracy.toFloat(),
            accuracyVerticalM = location.accuracyVerticalM,
            elapsedRealtimeNs = location.elapsedRealtimeNs,
            actualityTimestampNs = location.actualityTimestampNs,
            type = location.type,
            bearingDegrees = location.bearingDegrees,
            speedMS = speed?.toFloat(),
            inputType = location.inputType
        )
    }

    /**
     * Example: accuracy 15.15 m with factor 1 gives sigma 10 m; isDivergent scales the other way
     * by the same 1.515.
     */
    private fun accuracyToSigma(rawAccuracy: Float, accuracyFactor: Double): Double {
        return rawAccuracy * accuracyFactor / 1.515
    }

    /**
     * Converts a metre sigma into per-axis variances in degrees; the longitude term depends on
     * latitude because metres per degree of longitude vary with it.
     */
    private fun buildCovariance(latDegrees: Double, sigma: Double): SimpleMatrix {
        val sigmaLatDegrees = sigma / metersPerDegree()
        val sigmaLonDegrees = sigma / metersPerDegreeLongitude(latDegrees)
        return Matrices.vectorOf(
            sigmaLatDegrees * sigmaLatDegrees,
            sigmaLonDegrees * sigmaLonDegrees
        )
    }

    /**
     * Reseeds the filter at the fix with zero velocity, the fix's measurement sigma and
     * params.initialProcessSigma as process noise.
     */
    private fun resetFilter(location: OutputLocation, measurementSigma: Double) {
        lastPredictionNs.set(0L)
        lastTimestampNs.set(0L)
        filter.reset(
            position = Matrices.vectorOf(
                location.latDegrees,
                location.lonDegrees
            ),
            measurementVariance = buildCovariance(
                location.latDegrees,
                measurementSigma
            ),
            velocity = Matrices.vectorOf(0.0, 0.0),
            processVariance = buildCovariance(
                location.latDegrees,
                params.initialProcessSigma
            ),
            initialTimeNanoSeconds = location.actualityTimestampNs
        )
    }

    override fun createOutput(location: OutputLocation): Result {
        // Every later !! on accuracyHorizontalM relies on this early return.
        if (location.accuracyHorizontalM == null) {
            return Result.Rejected("Reject. Horizontal Accuracy is nullable ${location.inputType}")
        }
        val accuracyFactor = params.getAccuracyFactorFor(location)
        val measurementSigma = accuracyToSigma(location.accuracyHorizontalM, accuracyFactor)
        val processSigma = params.getProcessSigmaFor(location)
        // Timestamp relative to the filter's reference time
        val relativeTimestampNs = location.actualityTimestampNs - filter.getLastUpdateNanos()
        val timeDiffNs = relativeTimestampNs - lastTimestampNs.get()
        return when {
            // Also rejects equal or older timestamps, since their delta is zero or negative; e.g.
            // a 100 ms minimum rejects a fix 80 ms after the last one.
            timeDiffNs <= params.minLocationIntervalMs.msToNs() -> {
                Result.Rejected("Reject. Not monotic location ${location.inputType} delta time ${timeDiffNs.nsToMs()}")
            }
            // At start lastPredictionNs is 0, so this compares the whole relative timestamp
            // against resetInactiveMs.
            relativeTimestampNs - lastPredictionNs.get() >= params.resetInactiveMs.msToNs() -> {
                logger.debug("Reset Kalman Filter. Reason: Last prediction was along time ${timeDiffNs.nsToMs()} ago ${location.inputType}")
                resetFilter(location, measurementSigma)
                Result.Accepted(location)
            }
            else -> {
                // Both variances are computed at the filter's current latitude, not the fix's, and
                // deltaTime is passed in seconds.
                val updateResult = filter.update(
                    deltaTime = timeDiffNs.nsToSec(),
                    position = Matrices.vectorOf(
                        location.latDegrees,
                        location.lonDegrees
                    ),
                    positionVariance = buildCovariance(
                        filter.getPosition()[0],
                        measurementSigma
                    ),
                    processVariance = buildCovariance(
                        filter.getPosition()[0],
                        processSigma
                    ),
                    gate = params.gate
                )
                // Advanced even for out-of-gate updates, so the next delta is measured from this
                // fix.
                lastTimestampNs.set(relativeTimestampNs)
                when {
                    // The filter has still been updated; divergence is only checked when this
                    // branch does not apply.
                    updateResult.isOutOfGate() && !params.passPredictions -> Result.Rejected("Skip location. Reason: out of gate ${location.inputType}")
                    isDivergent(filter.getPosition(), location, accuracyFactor, params.resetDivergenceMeters) -> {
                        logger.debug("Reset Kalman Filter. Reason: divergence distance between source and estimated locations ${location.inputType}")
                        resetFilter(location, measurementSigma)
                        Result.Accepted(location)
                    }
                    else -> {
                        val estimatedLocation = buildEstimatedLocation(
                            position = filter.getPosition(),
                            positionVariance = filter.getPositionVariance(),
                            velocity = filter.getVelocity(),
                            location = location
                        )
                        // Out-of-gate fixes passed on as predictions do not count as activity, so
                        // a run of them ends in the inactivity reset.
                        if (!updateResult.isOutOfGate()) {
                            lastPredictionNs.set(relativeTimestampNs)
                        }
                        Result.Accepted(estimatedLocation)
                    }
                }
            }
        }
    }
}
