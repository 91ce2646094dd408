/*
 * Builds throttling loggers from an observable config and drives the writing of their chunks. Each
 * distinct config creates a new ThrottlingLocationLogger with fresh throttlers on the shared
 * computation scheduler and the shared writer. An empty config gives no logger. The latest logger
 * is replayed to subscribers, so the SDK listener and writeChunks see the same instance.
 * writeChunks follows the newest logger and stops writing for the previous one when the config
 * changes.
 */
package ru.yandex.taxi.locationsdk.support.loggers.impl

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.LocationThrottler
import ru.yandex.taxi.locationsdk.core.api.experimental.HardwareSpeedThrottler
import ru.yandex.taxi.locationsdk.serialization.chunks.LocationChunkCodec
import unnamed.ChunkLoggerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

internal class ThrottlingLoggerProviderImpl(
    private val compScheduler: Scheduler,
    private val writer: Writer,
    throttleConfig: Observable<Optional<Config>>
) : ChunkLoggerProvider {

    /**
     * One config maps to one logger. It sets location throttling, the chunk codec version,
     * optional hardware speed throttling and whether SDK config and processor messages are logged.
     */
    data class Config(
        val locationConfig: LocationThrottler.ThrottlerConfig,
        val locationChunkCodecVersion: LocationChunkCodec.Version,
        val hardwareSpeedConfig: HardwareSpeedThrottler.Config?,
        val logSdkConfig: Boolean,
        val logStrategyMessages: Boolean
    )

    /**
     * Receives every serialized output of a ThrottlingLocationLogger: JSON config, processor
     * messages and encoded chunks.
     */
    interface Writer {

        fun writeSdkConfig(config: String)
        fun logProcessorMessage(processor: String, message: String)
        fun writeHardwareSpeedChunk(chunk: String)
        fun writeLocationsChunk(chunk: String)
    }

    // A new logger is created only when the config changes; the latest one is shared.
    override val loggerStream: Observable<Optional<ThrottlingLocationLogger>> = throttleConfig
        .distinctUntilChanged()
        .map {
            if (it.isPresent) {
                Optional.ofNullable(createLocationLogger(it.get()))
            } else {
                Optional.empty()
            }
        }
        .replay(1)
        .refCount()

    override fun writeChunks(): Completable {
        return loggerStream
            .switchMapCompletable {
                val logger = it.orNull()
                if (logger != null) {
                    // concatArray starts the hardware speed writing only after the location chunk
                    // writing completes. If location chunks never complete, speed chunks are not
                    // written.
                    Completable.concatArray(
                        logger.writeLocationChunks(),
                        logger.writeHardwareSpeedChunks()
                    )
                } else {
                    Completable.complete()
                }
            }
    }

    private fun createLocationLogger(config: Config): ThrottlingLocationLogger {
        // A new throttler per logger means buffered state from a previous config is not carried
        // over.
        val throttler = LocationThrottler(
            compScheduler, config.locationConfig
        )
        return ThrottlingLocationLogger(
            writer,
            throttler,
            config.locationChunkCodecVersion,
            config.hardwareSpeedConfig?.let {
                HardwareSpeedThrottler(
                    compScheduler,
                    it
                )
            },
            config.logSdkConfig,
            config.logStrategyMessages
        )
    }
}
