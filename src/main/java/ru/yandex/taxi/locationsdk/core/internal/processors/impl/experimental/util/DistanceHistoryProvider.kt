/*
 * Estimates how far the device travelled between two timestamps from stored speed samples, and how
 * long part of that window had no usable speed. getDistance passes the samples from
 * speedHistory.mapSamples to calculateByHistory. calculateByHistory finds the boundary samples,
 * credits the stretch before the first in-window sample to the last earlier sample, and adds the
 * per-sample intervals after it. A sample's speed counts for at most maxEffectiveIntervalMillis
 * after its timestamp; any longer stretch goes to the no-history duration.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import kotlin.math.min
import unnamed.HardwareSpeed
import unnamed.SpeedHistory
import unnamed.nsToUs
import unnamed.toMetersPerSecond

internal class DistanceHistoryProvider(private val speedHistory: SpeedHistory) {

    fun getDistance(
        startMillis: Long,
        endMillis: Long,
        maxEffectiveIntervalMillis: Long,
    ): Result = speedHistory.mapSamples { history ->
        calculateByHistory(
            history,
            startMillis,
            endMillis,
            maxEffectiveIntervalMillis
        )
    }

    /**
     * Distance credited from speed samples, plus the milliseconds of the window that no sample
     * covered within its effective interval.
     */
    data class Result(
        val distanceByHistoryMeters: Double,
        val noDistanceHistoryDurationMillis: Long,
    ) {
        companion object {
            val EMPTY = Result(0.0, 0L)
        }
    }

    /**
     * Returns the index of the last sample before [startMillis] and the index of the first sample
     * within [startMillis]..[endMillis]; -1 where there is no such sample.
     */
    private fun findBoundaryIndices(
        history: List<HardwareSpeed>,
        startMillis: Long,
        endMillis: Long,
    ): Pair<Int, Int> {
        val firstIndex = history.indexOfFirst { hw -> hw.timestampMillis >= startMillis }
        val afterStartIndex = firstIndex.takeIf { it >= 0 && history[it].timestampMillis <= endMillis } ?: -1
        // The index arithmetic treats history as ordered by ascending timestamp; when every sample
        // precedes startMillis, firstIndex is -1 and the fallback picks the last sample.
        val preStartIndex = if (firstIndex > 0) {
            firstIndex - 1
        } else {
            history.indexOfLast { hw -> hw.timestampMillis < startMillis }
        }

        return preStartIndex to afterStartIndex
    }

    /**
     * Covers startMillis up to the first in-window sample, or up to endMillis when there is none,
     * using the speed of the last sample before the window.
     */
    private fun computeSegment(
        history: List<HardwareSpeed>,
        startMillis: Long,
        endMillis: Long,
        preStartIndex: Int,
        afterStartIndex: Int,
        maxEffectiveIntervalMillis: Long,
    ): Result {
        val fromHwSp = history.getOrNull(preStartIndex)
        val toDgTimestamp = history.getOrNull(afterStartIndex)?.timestampMillis ?: endMillis
        val segmentLenDgMillis = toDgTimestamp - startMillis

        if (fromHwSp == null) {
            return Result(
                /* distanceByHistoryMeters = */ 0.0,
                /* noDistanceHistoryDurationMillis = */ segmentLenDgMillis,
            )
        }

        // Example with limit 500 and the next sample at 1300: an earlier sample at 900 gives
        // min(400, 300) = 300 ms with history; one at 400 gives -100, clamped to 0, so all 300 ms
        // count as no history.
        val hardwareSpeedDurationMillis = ((fromHwSp.timestampMillis + maxEffectiveIntervalMillis) - startMillis)
            .coerceIn(0L, segmentLenDgMillis)
        return Result(
            /* distanceByHistoryMeters = */ hardwareSpeedDurationMillis.nsToUs() * fromHwSp.toMetersPerSecond(),
            /* noDistanceHistoryDurationMillis = */ segmentLenDgMillis - hardwareSpeedDurationMillis,
        )
    }

    /**
     * Each sample covers the time until the next sample or endMillis, whichever is earlier; the
     * loop stops at the first sample at or after endMillis.
     */
    private fun sumAfterIndex(
        history: List<HardwareSpeed>,
        startIndex: Int,
        endMillis: Long,
        maxEffectiveIntervalMillis: Long,
    ): Result {
        var distanceByHistoryMeters = 0.0
        var noHistoryDurationMillis = 0L

        for (i in startIndex..history.lastIndex) {
            val hw = history[i]
            if (hw.timestampMillis >= endMillis) {
                break
            }

            val intervalEndDgTimestamp = if (i == history.lastIndex) {
                endMillis
            } else {
                min(history[i + 1].timestampMillis, endMillis)
            }
            val rawIntervalMillis = intervalEndDgTimestamp - hw.timestampMillis

            // Example with limit 500: samples at 1000, 1200 and 2000 with end 2100 give intervals
            // 200, 800 and 100; the 800 interval credits 500 and adds 300 to the no-history
            // duration.
            val effectiveMillis = min(rawIntervalMillis, maxEffectiveIntervalMillis)
            distanceByHistoryMeters += effectiveMillis.nsToUs() * hw.toMetersPerSecond()
            noHistoryDurationMillis += rawIntervalMillis - effectiveMillis
        }

        return Result(
            distanceByHistoryMeters = distanceByHistoryMeters,
            noDistanceHistoryDurationMillis = noHistoryDurationMillis,
        )
    }

    private fun calculateByHistory(
        history: List<HardwareSpeed>,
        startMillis: Long,
        endMillis: Long,
        maxEffectiveIntervalMillis: Long,
    ): Result {
        // Besides returning zero for an empty or reversed window, this keeps computeSegment's
        // segment length non-negative, which coerceIn needs as its upper bound.
        if (startMillis >= endMillis) {
            return Result.EMPTY
        }

        val findBoundaryIndices = findBoundaryIndices(history, startMillis, endMillis)
        val computeSegment = computeSegment(
            history = history,
            startMillis = startMillis,
            endMillis = endMillis,
            preStartIndex = findBoundaryIndices.first,
            afterStartIndex = findBoundaryIndices.second,
            maxEffectiveIntervalMillis = maxEffectiveIntervalMillis,
        )

        // Without an in-window sample, computeSegment already reaches endMillis. For ordered
        // samples, credited plus uncredited time then totals endMillis - startMillis.
        val sumAfterIndex = if (findBoundaryIndices.second != -1) {
            sumAfterIndex(
                history = history,
                startIndex = findBoundaryIndices.second,
                endMillis = endMillis,
                maxEffectiveIntervalMillis = maxEffectiveIntervalMillis,
            )
        } else {
            Result.EMPTY
        }

        return computeSegment + sumAfterIndex
    }

}
