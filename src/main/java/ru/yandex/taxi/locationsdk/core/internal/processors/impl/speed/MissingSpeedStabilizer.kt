package ru.yandex.taxi.locationsdk.core.internal.processors.impl.speed

import kotlin.math.abs

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentValues
import ru.yandex.taxi.locationsdk.core.api.Location.OutputLocation

import unnamed.IB4
import unnamed.hh3
import unnamed.nsToMs
import unnamed.toNullable
import unnamed.ug3

/**
 * Adds speed from previous location when current location does not have speed.
 * @param speedValueLifetimeMs ms
 */
class MissingSpeedStabilizer(
    private val speedValueLifetimeMs: Long
) : IB4<OutputLocation, OutputLocation> {

    private data class SpeedData(
        val speedMs: Float,
        val relativeTimestampNs: Long
    )

    override fun a(upstream: ug3<OutputLocation>): hh3<OutputLocation> =
        upstream
            .y0(Optional.empty<Pair<OutputLocation, SpeedData?>>()) { container, location ->
                val lastSpeedData = container.toNullable()?.second
                when {
                    // Only a speed the fix actually reported is stored, with that fix's time, so
                    // lifetime is counted from the real measurement and not from filled-in copies.
                    location.speedMS != null ->
                        Optional.of(location to SpeedData(location.speedMS, location.elapsedRealtimeNs))
                    lastSpeedData != null ->
                        Optional.of(location to lastSpeedData)
                    else -> Optional.of(location to null)
                }
            }.B0(1)
            .presentValues()
            .f0 { (location, speedData) ->
                when {
                    location.speedMS != null -> location
                    // The abs covers timestamps out of order. A gap exactly equal to the lifetime
                    // is not filled.
                    speedData != null &&
                     abs(location.elapsedRealtimeNs - speedData.relativeTimestampNs).nsToMs() < speedValueLifetimeMs ->
                        location.copy(speedMS = speedData.speedMs)
                    else -> location
                }
            }
}
