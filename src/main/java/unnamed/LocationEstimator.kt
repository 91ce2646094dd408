/*
 * Runs each location fix through one position-velocity Kalman filter and decides, fix by fix,
 * whether to reject it, reset the filter on it or return the filter's estimate. estimate is the
 * only entry point. It reads the per-source factor and sigma from LocationEstimation, checks
 * timing against two nanosecond counters, updates the filter, and then gates and divergence-checks
 * the result. The filter and the two counters are the state shared by estimate, isDivergent and
 * reset. The rest is plain fix data and the mapping from the strategy's estimator params into
 * LocationEstimation.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.time.SourceTimestamp
import unnamed.Distance.Companion.meters

/**
 * The coroutine estimated strategy's Kalman estimator (EstimatedLocationProcessor): the rules of
 * the Rx KalmanLocationProcessor over LocationEstimation, one filter for every fix it is given.
 */
class LocationEstimator internal constructor(
    private val params: LocationEstimation,
    private val log: Logger,
) {

    /**
     * Each estimate call returns exactly one of these; only Estimated carries a position, and only
     * Skipped follows a filter reset.
     */
    sealed class Result {
        /** The fix is held back; [value] says why. */
        class Corrected(val value: String) : Result()

        /** The fix passes unchanged: the filter was reset on it. */
        object Skipped : Result()

        /** The filter's position (and speed, where estimated) for the fix. */
        class Estimated(val position: LocationFix.Position, val speed: Speed?) : Result()
    }

    private val filter: MotionTracker = PositionVelocityTracker(KalmanFilter())

    // Both relative to the filter's reset time; zero means nothing since the last reset.
    private var lastTimestampNs = 0L
    /**
     * Only an in-gate estimate moves this one, while lastTimestampNs moves on every filter update.
     * A run of out-of-gate fixes therefore leaves it behind until resetInactive forces a reset.
     */
    private var lastPredictionNs = 0L

    fun estimate(
        source: LocationFix.Source,
        timestampMs: SourceTimestamp<Any>,
        geoPoint: GeoPoint,
        accuracy: Distance?,
        speed: Speed?,
    ): Result {
        // Rejected before any state changes, so the filter and both counters stay as they were.
        if (accuracy == null) {
            return Result.Corrected("Reject. Horizontal Accuracy is nullable ${source.name}")
        }
        val accuracyFactor = params.getPrimaryStat(source.name)
        val measurementSigma = accuracyToSigma(accuracy.inMeters, accuracyFactor)
        val processSigma = params.getSecondaryStat(source.name)
        // On the same scale as both counters, so timeDiffNs is the gap to the last fix the filter
        // took.
        val relativeTimestampNs = timestampMs.toNanos() - filter.getLastUpdateNanos()
        val timeDiffNs = relativeTimestampNs - lastTimestampNs
        return when {
            // Checked first, so a fix too close to the last one is rejected even when a reset is
            // due, and an exactly equal gap is rejected too. Example: with minLocationInterval at
            // 100 ms, fixes 80 ms apart give Corrected. lastTimestampNs does not move, so the next
            // fix is measured from the older one.
            timeDiffNs <= params.minLocationInterval.millis.msToNs() ->
                Result.Corrected("Reject. Not monotic location ${source.name} delta time ${timeDiffNs.nsToMs()}")
            // Measured from the last in-gate estimate, not from the last fix; the filter is
            // reseeded at this fix, which comes back as Skipped.
            relativeTimestampNs - lastPredictionNs >= params.resetInactive.millis.msToNs() -> {
                log.debug("Reset Kalman Filter. Reason: Last prediction was along time ${timeDiffNs.nsToMs()} ago ${source.name}")
                reset(geoPoint, measurementSigma, timestampMs)
                Result.Skipped
            }
            else -> {
                // The first element of the position before the update; both sigmas become
                // variances against it.
                val latitude = filter.getPosition()[0]
                val gateResult = filter.update(
                    deltaTime = timeDiffNs.nsToSec(),
                    position = geoPoint.asPositionVector(),
                    positionVariance = sigmaToVariance(latitude, measurementSigma),
                    processVariance = sigmaToVariance(latitude, processSigma),
                    gate = params.gate,
                )
                // Moved before the gate and divergence checks, so a fix the filter took counts for
                // timing even if it ends as Corrected.
                lastTimestampNs = relativeTimestampNs
                val estimated = EstimatedLocation(filter.getPosition(), timestampMs.toMillis())
                when {
                    // With passPredictions on, an out-of-gate fix still goes on to the divergence
                    // check and can come out as Estimated.
                    gateResult.isOutOfGate() && !params.passPredictions ->
                        Result.Corrected("Skip location. Reason: out of gate ${source.name}")
                    isDivergent(estimated.estimatedGeoPoint(), geoPoint, accuracy, accuracyFactor) -> {
                        log.debug("Reset Kalman Filter. Reason: divergence distance between source and estimated locations ${source.name}")
                        reset(geoPoint, measurementSigma, timestampMs)
                        Result.Skipped
                    }
                    else -> {
                        if (!gateResult.isOutOfGate()) {
                            lastPredictionNs = relativeTimestampNs
                        }
                        val position = filter.getPosition()
                        // A speed given with the fix wins. The filter's velocity is used only when
                        // the fix had none and estimateSpeed is set.
                        Result.Estimated(
                            LocationFix.Position(
                                geoPoint = estimated.estimatedGeoPoint(),
                                accuracy = if (params.estimateAccuracy) {
                                    // With estimateAccuracy on, the filter's position variance
                                    // gives the accuracy; otherwise the fix's own accuracy passes
                                    // through.
                                    unnamed.accuracy(position[0], filter.getPositionVariance())
                                } else {
                                    accuracy
                                },
                            ),
                            if (speed == null && params.estimateSpeed) unnamed.speed(position[0], filter.getVelocity()) else speed,
                        )
                    }
                }
            }
        }
    }

    private fun isDivergent(estimate: GeoPoint, fix: GeoPoint, accuracy: Distance, accuracyFactor: Double): Boolean {
        val distance = haversineDistance(
            estimate.latitude.degrees, estimate.longitude.degrees,
            fix.latitude.degrees, fix.longitude.degrees,
        )
        // A non-finite distance counts as divergent. Otherwise accuracy × accuracyFactor × 1.515
        // is subtracted first. Example: 120 m apart, with accuracy 10 m and factor 2, gives 120 −
        // 30.3 = 89.7 m, which is divergent when resetDivergence is 50 m.
        return !distance.isFinite() ||
            distance - accuracy.inMeters * accuracyFactor * 1.515 > params.resetDivergence.inMeters
    }

    /**
     * Zeroes both counters and reseeds the filter at the fix with zero velocity and the fix's
     * timestamp. The process variance uses initialProcessSigma, not the source's sigma.
     */
    private fun reset(geoPoint: GeoPoint, measurementSigma: Double, timestamp: SourceTimestamp<Any>) {
        lastPredictionNs = 0L
        lastTimestampNs = 0L
        filter.reset(
            position = geoPoint.asPositionVector(),
            measurementVariance = sigmaToVariance(geoPoint.latitude.degrees, measurementSigma),
            velocity = Matrices.vectorOf(0.0, 0.0),
            processVariance = sigmaToVariance(geoPoint.latitude.degrees, params.initialProcessSigma),
            initialTimeNanoSeconds = timestamp.toNanos(),
        )
    }
}

/** The estimator's position (latitude, longitude in degrees) at [timestamp] (milliseconds). */
class EstimatedLocation(
    val estimateMatrix: org.ejml.simple.SimpleMatrix,
    val timestamp: Long,
)

/** A fix as plain data, with its meta of type [M]. */
data class LocationData<M : LocationFix.Meta>(
    override val timestamp: CombinedTimestamp,
    override val position: LocationFix.Position,
    override val verticalPosition: LocationFix.VerticalPosition?,
    override val movement: LocationFix.Movement?,
    override val meta: M,
) : LocationFix

/** The estimator's params from the strategy's estimator params. */
internal fun ru.yandex.taxi.locationsdk.core.api.Strategy.EstimatedLocationParams.toLocationEstimation() =
    LocationEstimation(
        processSigma = processSigma,
        processSigmaOverrides = overrideProcessSigma.orEmpty().mapKeys { it.key.toFixSource() },
        initialProcessSigma = initialProcessSigma,
        minLocationInterval = Duration(durationMs = minLocationIntervalMs),
        resetInactive = Duration(durationMs = resetInactiveMs),
        resetDivergence = resetDivergenceMeters.meters,
        gate = gate,
        accuracyFactor = accuracyFactor,
        accuracyFactorOverrides = overrideAccuracyFactor.orEmpty().mapKeys { it.key.toFixSource() },
        estimateAccuracy = estimateAccuracy,
        passPredictions = passPredictions,
        estimateSpeed = estimateSpeed,
    )
