package ru.yandex.taxi.locationsdk.core.api.experimental

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import unnamed.HardwareSpeed
import unnamed.Observable3
import unnamed.Scheduler2
import unnamed.ValueConsumer

internal class HardwareSpeedThrottler(
    scheduler: Scheduler2,
    config: HardwareSpeedThrottler.Config
) : ValueConsumer<HardwareSpeed> {

    private val subject = PublishSubject.create<HardwareSpeed>()
    private val chunkedSpeed: Observable3<List<HardwareSpeed>>

    init {
        // A timeout of zero or less turns throttling off, so every sample goes on to buffering.
        val speedStream = if (config.throttleTimeoutMs > 0) {
            subject.throttle(config.throttleTimeoutMs, TimeUnit.MILLISECONDS, scheduler)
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

    fun observeChunksSerialized() = chunkedSpeed
        .map { HardwareSpeedCodec.encode(it) }
}
