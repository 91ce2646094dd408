/*
 * Turns raw location fixes from a selector into diagnostics. Fixes are requested using priorities
 * derived from the configured sources. They are kept only if they come from those sources, are
 * valid and, when configured, are not spoofed. They are then made strictly increasing in
 * timestamp, get missing speed stabilized, and pass through one estimator. The estimator's result
 * decides which diagnostic is emitted.
 */
package ru.yandex.taxi.locationsdk.processor_estimator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.core.utils.ensureStrictTimestampMonotonicity
import ru.yandex.taxi.locationsdk.core.utils.toPriorityFlow
import ru.yandex.taxi.locationsdk.processor_estimator.internal.stabilizeMissingSpeed
import unnamed.DiagnosticsSource
import unnamed.DiagnosticsSource.Diagnostic
import unnamed.Duration
import unnamed.LocationEstimation
import unnamed.LocationEstimator
import unnamed.LocationFix
import unnamed.LocationSelector
import unnamed.accuracy
import unnamed.geoPoint
import unnamed.isSpoofed
import unnamed.getLatitude
import unnamed.getLongitude
import unnamed.source
import unnamed.speed
import unnamed.toLocationDiagnostic
import unnamed.withResult

/**
 * The logger is not stored; it only reaches the estimator built below.
 */
internal class EstimatedLocationProcessor(
    private val provider: LocationSelector,
    private val config: Config,
    private val timestampSelector: TimestampSelector,
    log: Logger,
) : DiagnosticsSource {

    data class Config(
        val sources: Set<LocationFix.Source>,
        val estimatorParams: LocationEstimation,
        val speedLifetime: Duration?,
        val checkSpoofing: Boolean,
    )

    /**
     * Built once from the config, so every fix emitted by the diagnostics flow goes through this
     * same estimator.
     */
    private val reportProcessor = LocationEstimator(
        params = config.estimatorParams,
        log = log,
    )

    /**
     * For two sources whose strings are A and B this reads ESTP_ktx{A,B}; an empty set gives
     * ESTP_ktx{}.
     */
    override val id: String
        get() = config.sources.joinToString(prefix = "ESTP_ktx{", separator = ",", postfix = "}")

    override val priorities get() = config.sources.toPriorityFlow()

    /**
     * As a getter, each read builds a new pipeline. Filtering runs before the monotonicity step,
     * so rejected fixes never influence timestamp ordering.
     */
    override val diagnostics: Flow<Diagnostic>
        get() = provider.getLocations(priorities)
            .filter { location ->
                return@filter location.source in config.sources &&
                        location.isValid() && (!config.checkSpoofing || !location.isSpoofed())
            }.ensureStrictTimestampMonotonicity(timestampSelector)
            .stabilizeMissingSpeed(config.speedLifetime, timestampSelector)
            .map { location ->
                val estimation = location.estimate()
                location.toDiagnosticResult(estimation)
            }

    private fun LocationFix.toDiagnosticResult(
        estimationResult: LocationEstimator.Result
    ): Diagnostic {
        // Corrected emits the estimator's value alone, Skipped emits the fix as it arrived, and
        // Estimated merges the result into the fix first.
        return when (estimationResult) {
            is LocationEstimator.Result.Corrected -> Diagnostic.Corrected(estimationResult.value)
            LocationEstimator.Result.Skipped -> this.toLocationDiagnostic()
            is LocationEstimator.Result.Estimated -> this.withResult(estimationResult).toLocationDiagnostic()
        }
    }

    /**
     * Uses the same timestamp selector as the monotonicity step, so the estimator sees times on
     * the same scale as the ordering.
     */
    private fun LocationFix.estimate(): LocationEstimator.Result {
        return reportProcessor.estimate(
            source = source,
            timestampMs = timestampSelector.toMillis(timestamp),
            geoPoint = geoPoint,
            accuracy = accuracy,
            speed = speed
        )
    }

    // A fix is usable only with a known, finite accuracy and finite coordinates.
    private fun LocationFix.isValid(): Boolean {
        val accuracy = accuracy ?: return false
        // NaN needs its own check because isInfinite is false for NaN.
        if (accuracy.inMeters.run { isInfinite() || isNaN() }) return false
        if (getLatitude().degrees.run { isInfinite() || isNaN() }) return false
        if (getLongitude().degrees.run { isInfinite() || isNaN() }) return false
        return true
    }

}
