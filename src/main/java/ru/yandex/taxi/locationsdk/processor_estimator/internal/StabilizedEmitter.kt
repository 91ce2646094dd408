/*
 * Turns the (fix, timed speed) pairs from stabilizeFlow back into plain fixes for the downstream
 * collector, keeping the selector and lifetime that stabilizeSample needs.
 */
package ru.yandex.taxi.locationsdk.processor_estimator.internal

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector

import unnamed.CombinedTimestamp
import unnamed.Duration
import kotlinx.coroutines.flow.FlowCollector
import unnamed.LocationFix
import unnamed.Speed

// Emits each fix with its missing speed filled in from the paired timed speed.
class StabilizedEmitter<T>(
    private val emitter: FlowCollector<LocationFix>,
    private val selector: TimestampSelector,
    private val lifetime: Duration,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be those pairs; anything that is not a Pair fails this cast.
        val pair = value as Pair<LocationFix, Pair<Speed, CombinedTimestamp>?>
        emitter.emit(
            pair.first.stabilizeSample(
                pair.second,
                selector,
                lifetime,
            )
        )
    }
}
