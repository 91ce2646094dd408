package ru.yandex.taxi.locationsdk.core.api

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import unnamed.Pg3
import unnamed.Sh0
import unnamed.mj4
import unnamed.rL4
import unnamed.ug3

class LocationThrottler(
    scheduler: mj4,
    cfg: ThrottlerConfig
) : Sh0<Location> {
    /**
     * Every built-in source plus the configured external ones gets its own subject.
     */
    private val inputTypes = LocationSources.getAllSources() + cfg.extInputs

    /**
     * associate keeps the last pair for a repeated key, so a duplicate source still gets only one
     * subject.
     */
    private val subjects: Map<LocationSource, rL4<Location>> = inputTypes
        .associate { source ->
            source to PublishSubject.k1<Location>().i1()
        }

    private fun ThrottlerConfig.getTimeout(type: LocationSource): Long = when (type) {
        is LocationSource.InputSource -> inputThrottleTimeoutMs
        is LocationSource.OutputSource -> outputThrottleTimeoutMs
    }

    private val chunkedLocations = subjects.entries
        .map { (type, subject) ->
            subject.T0(cfg.getTimeout(type), TimeUnit.MILLISECONDS, scheduler)
        }
        .let { timedInputs -> Pg3.b(timedInputs) }
        .h(cfg.chunkingIntervalMs, TimeUnit.MILLISECONDS, scheduler)
        .O { packets -> packets.isNotEmpty() || cfg.emitEmptyChunks }
        .f0<Map<LocationSource, List<Location>>> {
            // Groups each chunk by location type and keeps arrival order within a type, while
            // types with no locations get no key.
            HashMap<LocationSource, MutableList<Location>>().also { mapping ->
                it.forEach { location ->
                    mapping.getOrPut(location.type) { mutableListOf() }.add(location)
                }
            }
        }
        .s0()
        .k1()

    override fun accept(location: Location) {
        // A location whose type has no subject is dropped without error.
        subjects[location.type]?.c(location)
    }

    fun getChunkedLocations(): ug3<Map<LocationSource, List<Location>>> = chunkedLocations

    data class ThrottlerConfig(
        val inputThrottleTimeoutMs: Long,
        val outputThrottleTimeoutMs: Long,
        val chunkingIntervalMs: Long,
        val extInputs: Set<LocationSource>,
        val emitEmptyChunks: Boolean
    )
}
