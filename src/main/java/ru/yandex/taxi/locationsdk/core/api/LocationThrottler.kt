/*
 * Rate-limits location updates per source and groups them into timed batches. accept routes each
 * location to a serialized subject for its source. Each subject passes at most one location per
 * input or output timeout. The throttled streams are merged, buffered every chunking interval, and
 * each batch is grouped into a map keyed by source. The result is shared among subscribers through
 * publish/refCount.
 */
package ru.yandex.taxi.locationsdk.core.api

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject

class LocationThrottler(
    scheduler: Scheduler,
    cfg: ThrottlerConfig
) : Consumer<Location> {
    private val inputTypes = allSources + cfg.extInputs

    private val subjects: Map<LocationSource, Subject<Location>> = inputTypes
        .associate { source ->
            source to PublishSubject.create<Location>().toSerialized()
        }

    private fun ThrottlerConfig.getTimeout(type: LocationSource): Long = when (type) {
        is LocationSource.InputSource -> inputThrottleTimeoutMs
        is LocationSource.OutputSource -> outputThrottleTimeoutMs
    }

    /**
     * throttleFirst keeps the first location of each window; with a 1000 ms timeout, fixes at 0,
     * 300 and 1200 ms let only 0 and 1200 through.
     */
    private val chunkedLocations = subjects.entries
        .map { (type, subject) ->
            subject.throttleFirst(cfg.getTimeout(type), TimeUnit.MILLISECONDS, scheduler)
        }
        .let { timedInputs -> Observable.merge(timedInputs) }
        .buffer(cfg.chunkingIntervalMs, TimeUnit.MILLISECONDS, scheduler)
        .filter { packets -> packets.isNotEmpty() || cfg.emitEmptyChunks }
        .map<Map<LocationSource, List<Location>>> {
            HashMap<LocationSource, MutableList<Location>>().also { mapping ->
                it.forEach { location ->
                    mapping.getOrPut(location.type) { mutableListOf() }.add(location)
                }
            }
        }
        .publish()
        .refCount()

    override fun accept(location: Location) {
        // Types without a subject, meaning those outside allSources plus extInputs, are dropped
        // without error.
        subjects[location.type]?.onNext(location)
    }

    fun getChunkedLocations(): Observable<Map<LocationSource, List<Location>>> = chunkedLocations

    data class ThrottlerConfig(
        val inputThrottleTimeoutMs: Long,
        val outputThrottleTimeoutMs: Long,
        val chunkingIntervalMs: Long,
        val extInputs: Set<LocationSource>,
        val emitEmptyChunks: Boolean
    )
}
