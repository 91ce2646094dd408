/*
 * Decides whether the distance between two locations is plausible by comparing it with the
 * distance a DistanceHistoryProvider reports for a time window ending at the later actuality
 * timestamp. Both public checks first compute that history distance and return Unknown when none
 * is available. They then test the measured distance (straight, or routed through a midpoint)
 * against a band whose bounds scale the history distance and shift it by the clamped sum of both
 * horizontal accuracies.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import kotlin.math.max

import ru.yandex.taxi.locationsdk.core.api.Location

import unnamed.distanceBetween
import unnamed.nsToMs
import unnamed.nsToUs
import unnamed.timestampGapNs

internal class HistoryReachabilityDetector(
    private val distanceHistoryProvider: DistanceHistoryProvider,
    private val params: Params
) : ReachabilityDetector {

    /**
     * The relative factors scale the history distance; the unprefixed min/max pair clamps the
     * accuracy term for the upper bound, and the short-prefixed pair clamps it for the lower
     * bound.
     */
    data class Params(
        val maxHistoryEffectiveIntervalMillis: Long,
        val maxHistoryIneffectiveDurationMillis: Long,
        val fallbackSpeedMetersPerSecond: Double,
        val fallbackAccuracyM: Double,
        val jitterThresholdMillis: Long,
        val relativeDistanceAdjustment: Double,
        val minAbsoluteDistanceAdjustmentM: Double,
        val maxAbsoluteDistanceAdjustmentM: Double,
        val shortRelativeDistanceAdjustment: Double,
        val shortMinAbsoluteDistanceAdjustmentM: Double,
        val shortMaxAbsoluteDistanceAdjustmentM: Double
    )

    override fun checkViaMidpoint(
        from: Location,
        mid: Location,
        to: Location
    ): ReachabilityDetector.Status {
        val distance = historyDistanceBetween(from, to)
        return when {
            distance != null -> checkThroughMid(from, mid, to, distance)
            else -> ReachabilityDetector.Status.Unknown
        }
    }

    override fun checkReachability(
        from: Location,
        to: Location
    ): ReachabilityDetector.Status {
        val distance = historyDistanceBetween(from, to)
        return when {
            distance != null -> checkDirect(from, to, distance)
            else -> ReachabilityDetector.Status.Unknown
        }
    }

    /**
     * Example: history 100 m, relative 1.5, short relative 0.5, accuracies 10+20=30, long range
     * 10..50, short range 0..20 gives max 150+30=180 and min 50-20=30, so a 25 m gap is
     * UnreachableShort and 200 m is UnreachableLong.
     */
    private fun checkDirect(
        from: Location,
        to: Location,
        distanceBySpeedHistory: Double
    ): ReachabilityDetector.Status {
        val distance = from.distanceBetween(to)
        val accuracyAdjustment = totalAccuracy(from, to)
        val minDistance = minDistance(distanceBySpeedHistory, accuracyAdjustment)
        val maxDistance = maxDistance(distanceBySpeedHistory, accuracyAdjustment)
        return when {
            distance < minDistance -> ReachabilityDetector.Status.UnreachableShort
            distance > maxDistance -> ReachabilityDetector.Status.UnreachableLong
            else -> ReachabilityDetector.Status.Reachable
        }
    }

    private fun checkThroughMid(
        from: Location,
        mid: Location,
        to: Location,
        distanceBySpeedHistory: Double
    ): ReachabilityDetector.Status {
        // The path length through mid is tested, but the accuracy term uses only from and to, so
        // the bounds equal those checkReachability would use for the same endpoints.
        val distance =
            from.distanceBetween(mid) + mid.distanceBetween(to)
        val accuracyAdjustment = totalAccuracy(from, to)
        val minDistance = minDistance(distanceBySpeedHistory, accuracyAdjustment)
        val maxDistance = maxDistance(distanceBySpeedHistory, accuracyAdjustment)
        return when {
            distance < minDistance -> ReachabilityDetector.Status.UnreachableShort
            distance > maxDistance -> ReachabilityDetector.Status.UnreachableLong
            else -> ReachabilityDetector.Status.Reachable
        }
    }

    /**
     * A location without horizontal accuracy contributes fallbackAccuracyM instead.
     */
    private fun totalAccuracy(from: Location, to: Location): Double =
        (from.accuracyHorizontalM?.toDouble() ?: params.fallbackAccuracyM) +
            (to.accuracyHorizontalM?.toDouble() ?: params.fallbackAccuracyM)

    private fun maxDistance(
        distanceBySpeedHistory: Double,
        locationAccuracyAdjustment: Double
    ): Double =
        distanceBySpeedHistory * params.relativeDistanceAdjustment +
            locationAccuracyAdjustment.coerceIn(longAdjustmentRange())

    private fun longAdjustmentRange() =
        params.minAbsoluteDistanceAdjustmentM..params.maxAbsoluteDistanceAdjustmentM

    /**
     * When the clamped accuracy term exceeds the scaled history distance this bound is negative,
     * and a nonnegative distance can then never be reported as UnreachableShort.
     */
    private fun minDistance(
        distanceBySpeedHistory: Double,
        locationAccuracyAdjustment: Double
    ): Double = distanceBySpeedHistory * params.shortRelativeDistanceAdjustment -
        locationAccuracyAdjustment.coerceIn(shortAdjustmentRange())

    private fun shortAdjustmentRange() =
        params.shortMinAbsoluteDistanceAdjustmentM..params.shortMaxAbsoluteDistanceAdjustmentM

    private fun historyDistanceBetween(from: Location, to: Location): Double? {
        // The window is at least jitterThresholdMillis long: a 200 ms gap with a 1000 ms threshold
        // queries the 1000 ms before the later actuality timestamp.
        val jitterAdjusted = max(
            from.timestampGapNs(to).nsToMs(),
            params.jitterThresholdMillis
        )
        val actualTs = max(from.actualityTimestampNs, to.actualityTimestampNs).nsToMs()
        return historyDistance(actualTs - jitterAdjusted, actualTs)
    }

    // Distance covered according to the history; null when the history has too long a gap.
    private fun historyDistance(
        beginTimestampMs: Long,
        endTimestampMs: Long
    ): Double? {
        // The provider receives maxHistoryEffectiveIntervalMillis with the window, and its result
        // reports both the covered distance and how long the window lacked distance history.
        val history = distanceHistoryProvider.getDistance(
            startMillis = beginTimestampMs,
            endMillis = endTimestampMs,
            maxEffectiveIntervalMillis = params.maxHistoryEffectiveIntervalMillis
        )
        return when {
            // If the part of the window without history is longer than allowed, no estimate is
            // given; otherwise that uncovered part is filled in at fallbackSpeedMetersPerSecond.
            history.noDistanceHistoryDurationMillis > params.maxHistoryIneffectiveDurationMillis -> null

            else -> history.distanceByHistoryMeters +
                history.noDistanceHistoryDurationMillis.nsToUs() * params.fallbackSpeedMetersPerSecond
        }
    }
}
