package ru.yandex.taxi.locationsdk.processor_estimator.internal

import kotlinx.coroutines.flow.D
import kotlinx.coroutines.flow.h0

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector

import kotlinx.coroutines.flow.Flow
import unnamed.CombinedTimestamp
import unnamed.Duration2
import kotlinx.coroutines.flow.FlowCollector
import unnamed.LocationFix
import unnamed.Speed
import unnamed.getSpeed
import unnamed.withSpeed

/**
 * A null lifetime turns stabilization off and returns this flow unchanged.
 */
internal fun Flow<LocationFix>.stabilizeMissingSpeed(
    speedLifetime: Duration2?,
    timestampSelector: TimestampSelector,
): Flow<LocationFix> =
    speedLifetime?.let { stabilizeFlow(it, timestampSelector) } ?: this

private fun Flow<LocationFix>.stabilizeFlow(
    lifetime: Duration2,
    selector: TimestampSelector,
): Flow<LocationFix> {
    // Pairs every fix with the last known speed and the timestamp it was measured at.
    val timedFixes = h0(null) { timedSpeed: Pair<LocationFix, Pair<Speed, CombinedTimestamp>?>?, location: LocationFix ->
        val speed = location.getSpeed()
        // A fix with its own speed replaces the carried pair. Otherwise the older pair passes on,
        // so its age counts from the fix that measured it.
        location to (speed?.let { it to location.timestamp } ?: timedSpeed?.getTimedSpeed())
    }.D()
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
    speedLifetime: Duration2,
): LocationFix =
    run {
        // Only fixes without a speed are filled, and only while the carried speed is strictly
        // younger than the lifetime. With lifetime 5 and speed measured at 10, a fix at 14 gets it
        // and one at 15 does not.
        if (getSpeed() == null && timedSpeed != null &&
            Duration2(selector.minus(timestamp, timedSpeed.getSpeedTimestamp())) < speedLifetime
        ) {
            withSpeed(timedSpeed.getSpeedValue())
        } else {
            this
        }
    }

private fun Pair<Speed, CombinedTimestamp>.getSpeedValue() = first.value

private fun Pair<Speed, CombinedTimestamp>.getSpeedTimestamp() = second
