/*
 * Listens to SDK events and routes them to the writer. Locations and hardware speeds go into
 * throttlers. The SDK config and processor messages are passed on only when their flags are set.
 * Throttled data reaches the writer only while writeLocationChunks or writeHardwareSpeedChunks is
 * subscribed; these encode each chunk and hand it to the writer. The hardware speed path is
 * optional and is a no-op when no speed throttler was given.
 */
package ru.yandex.taxi.locationsdk.support.loggers.impl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationThrottler
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.api.experimental.HardwareSpeedThrottler
import ru.yandex.taxi.locationsdk.serialization.chunks.LocationChunkCodec
import ru.yandex.taxi.locationsdk.serialization.geojson.GeoJsonAdapters
import io.reactivex.Completable
import unnamed.HardwareSpeed

internal class ThrottlingLocationLogger(
    private val writer: ThrottlingLoggerProviderImpl.Writer,
    private val throttler: LocationThrottler,
    private val locationChunkCodecVersion: LocationChunkCodec.Version,
    private val hardwareSpeedThrottler: HardwareSpeedThrottler?,
    private val logSdkConfig: Boolean,
    private val logStrategyMessages: Boolean
) : SdkEventListener {

    /**
     * The adapter is lazy, so Moshi is built only if a config is actually logged. The extra
     * adapter lets Strategy values inside the config be serialized.
     */
    private val configAdapter: JsonAdapter<LocationSdk.SdkConfig> by lazy {
        val moshi = Moshi.Builder()
            .add(Strategy::class.java, GeoJsonAdapters.buildStrategyAdapter())
            .build()
        moshi.adapter(LocationSdk.SdkConfig::class.java)
    }

    override fun onSdkConfig(config: LocationSdk.SdkConfig) {
        if (logSdkConfig) {
            val json = configAdapter.toJson(config)
            writer.writeSdkConfig(json)
        }
    }

    override fun onProcessorMessage(processor: String, message: String) {
        if (logStrategyMessages) {
            writer.logProcessorMessage(processor, message)
        }
    }

    override fun onSpeed(speed: HardwareSpeed) {
        // Speeds are dropped when no hardware speed throttler is configured.
        hardwareSpeedThrottler?.accept(speed)
    }

    /**
     * Locations are only accumulated here; they are written out later as chunks through
     * writeLocationChunks.
     */
    override fun onLocation(location: Location) {
        throttler.accept(location)
    }

    // Completes immediately when hardware speed logging is not configured.
    fun writeHardwareSpeedChunks(): Completable {
        return hardwareSpeedThrottler
            ?.observeChunksSerialized()
            ?.doOnNext {
                writer.writeHardwareSpeedChunk(it)
            }
            ?.ignoreElements()
            ?: Completable.complete()
    }

    /**
     * Each chunk from the throttler is encoded with the configured codec version, then written.
     * The Completable ends only when the throttler's chunk stream ends.
     */
    fun writeLocationChunks(): Completable {
        return throttler
            .getChunkedLocations()
            .map {
                LocationChunkCodec.encode(it, locationChunkCodecVersion)
            }
            .doOnNext {
                writer.writeLocationsChunk(it)
            }
            .ignoreElements()
    }
}
