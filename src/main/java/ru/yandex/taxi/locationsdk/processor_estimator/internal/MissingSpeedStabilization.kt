/*
 * Fills in a missing speed on location fixes with the latest measured speed while that speed is
 * younger than a lifetime, and leaves the flow untouched when no lifetime is given. A scan pairs
 * each fix with the last speed and its timestamp, and StabilizedEmitter then runs stabilizeSample
 * on each pair.
 */
package ru.yandex.taxi.locationsdk.processor_estimator.internal

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.scan

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector

import kotlinx.coroutines.flow.Flow
import unnamed.CombinedTimestamp
import unnamed.Duration
import kotlinx.coroutines.flow.FlowCollector
import unnamed.LocationFix
import unnamed.Speed
import unnamed.minus
import unnamed.speed
import unnamed.updatedWithSpeed

internal fun Flow<LocationFix>.stabilizeMissingSpeed(
    speedLifetime: Duration?,
    timestampSelector: TimestampSelector,
): Flow<LocationFix> =
    speedLifetime?.let { stabilizeFlow(it, timestampSelector) } ?: this

private fun Flow<LocationFix>.stabilizeFlow(
    lifetime: Duration,
    selector: TimestampSelector,
): Flow<LocationFix> {
    // Pairs every fix with the last known speed and the timestamp it was measured at.
    val timedFixes = scan(null) { timedSpeed: Pair<LocationFix, Pair<Speed, CombinedTimestamp>?>?, location: LocationFix ->
        val speed = location.speed
        // A fix with its own speed restarts the carried speed at its own timestamp; otherwise the
        // previous pair is carried forward, and filterNotNull drops the scan's initial null.
        location to (speed?.let { it to location.timestamp } ?: timedSpeed?.getTimedSpeed())
    }.filterNotNull()
    return object : Flow<LocationFix> {
        override suspend fun collect(collector: FlowCollector<LocationFix>) {
            timedFixes.collect(StabilizedEmitter(collector, selector, lifetime))
        }
    }
}

private fun Pair<LocationFix, Pair<Speed, CombinedTimestamp>?>.getTimedSpeed(): Pair<Speed, CombinedTimestamp>? =
    second

internal fun LocationFix.stabilizeSample(
    timedSpeed: Pair<Speed, CombinedTimestamp>?,
    selector: TimestampSelector,
    speedLifetime: Duration,
): LocationFix =
    run {
        // Example: lifetime 2000 ms, speed taken at 1000 ms; a speedless fix at 2500 ms gets that
        // speed, but one at 3000 ms does not, because the age must be strictly below the lifetime.
        if (speed == null && timedSpeed != null &&
            Duration(durationMs = selector.minus(timestamp, timedSpeed.getSpeedTimestamp()).inWholeMilliseconds) < speedLifetime
        ) {
            updatedWithSpeed(timedSpeed.getSpeedValue())
        } else {
            this
        }
    }

private fun Pair<Speed, CombinedTimestamp>.getSpeedValue() = first.inMetersPerSecond

private fun Pair<Speed, CombinedTimestamp>.getSpeedTimestamp() = second
