/*
 * Fills in a missing speed on each output location with the most recent reported speed, but only
 * while that speed is younger than speedValueLifetimeMs on the elapsed-realtime clock. A scan
 * pairs each location with the latest SpeedData seen so far, and a map then decides per location
 * whether to copy that speed in.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.speed

import kotlin.math.abs

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location.OutputLocation

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import unnamed.nsToMs

/**
 * Adds speed from previous location when current location does not have speed.
 * @param speedValueLifetimeMs ms
 */
internal class MissingSpeedStabilizer(
    private val speedValueLifetimeMs: Long
) : ObservableTransformer<OutputLocation, OutputLocation> {

    private data class SpeedData(
        val speedMs: Float,
        val relativeTimestampNs: Long
    )

    override fun apply(upstream: Observable<OutputLocation>): ObservableSource<OutputLocation> =
        upstream
            .scan(Optional.empty<Pair<OutputLocation, SpeedData?>>()) { container, location ->
                val lastSpeedData = container.orNull()?.second
                when {
                    location.speedMS != null ->
                        Optional.ofNullable(location to SpeedData(location.speedMS, location.elapsedRealtimeNs))
                    lastSpeedData != null ->
                        Optional.ofNullable(location to lastSpeedData)
                    else -> Optional.ofNullable(location to null)
                }
            }.skip(1)
            .presentOnlyValues()
            .map { (location, speedData) ->
                when {
                    location.speedMS != null -> location
                    // Example with a 2000 ms lifetime: speed 5 at 10 s fills a location at 11.5 s,
                    // but one at 13 s stays without speed; abs makes the check ignore ordering of
                    // timestamps.
                    speedData != null &&
                     abs(location.elapsedRealtimeNs - speedData.relativeTimestampNs).nsToMs() < speedValueLifetimeMs ->
                        location.copy(speedMS = speedData.speedMs)
                    else -> location
                }
            }
}
