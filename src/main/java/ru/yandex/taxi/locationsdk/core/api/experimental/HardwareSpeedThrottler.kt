/*
 * Rate-limits hardware speed samples and batches them by time for serialized output. Samples from
 * accept enter a subject and are optionally thinned by throttleLatest. They are then gathered into
 * lists each chunking interval, empty lists are dropped, and the result is shared among
 * subscribers.
 */
package ru.yandex.taxi.locationsdk.core.api.experimental

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import unnamed.HardwareSpeed
import io.reactivex.Observable
import io.reactivex.Scheduler
import unnamed.ValueStream

internal class HardwareSpeedThrottler(
    scheduler: Scheduler,
    config: HardwareSpeedThrottler.Config
) : ValueStream<HardwareSpeed> {

    private val subject = PublishSubject.create<HardwareSpeed>()
    private val chunkedSpeed: Observable<List<HardwareSpeed>>

    init {
        // A timeout of zero or less disables throttling, so every sample reaches the buffer.
        val speedStream = if (config.throttleTimeoutMs > 0) {
            subject.throttleLatest(config.throttleTimeoutMs, TimeUnit.MILLISECONDS, scheduler)
        } else {
            subject
        }
        chunkedSpeed = speedStream
            .buffer(config.chunkingIntervalMs, TimeUnit.MILLISECONDS, scheduler)
            .filter { it.isNotEmpty() }
            .share()
    }

    override fun accept(speed: HardwareSpeed) {
        subject.onNext(speed)
    }

    data class Config(
        val throttleTimeoutMs: Long,
        val chunkingIntervalMs: Long
    )

    /**
     * Each chunk is encoded on its own, so its first entry is absolute: (1000,5),(1200,7) becomes
     * "1000,5;200,2".
     */
    fun observeChunksSerialized() = chunkedSpeed
        .map { HardwareSpeedCodec.encode(it) }
}
