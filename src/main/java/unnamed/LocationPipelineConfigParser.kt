/*
 * Turns untyped maps of configuration values into queue, throttle, ring-buffer and
 * location-logging configs. Numbers may arrive as either Int or Long, so requireLong and
 * optionalLong widen them to Long. Other fields are cast directly, and a missing key or a wrong
 * type throws at the cast. Each parse method works on its own map and keeps no state.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationThrottler
import ru.yandex.taxi.locationsdk.core.api.experimental.HardwareSpeedThrottler
import ru.yandex.taxi.locationsdk.serialization.chunks.LocationChunkCodec
import ru.yandex.taxi.locationsdk.support.loggers.impl.ThrottlingLoggerProviderImpl

internal class LocationPipelineConfigParser {

    /**
     * Handles three cases. A null throws an Exception, a Long passes through, and anything else is
     * cast to Int. For example, a Double fails with ClassCastException.
     */
    private fun requireLong(flutterInt: Any?): Long {
        return when (flutterInt) {
            null -> throw Exception("LocationSdk passing null for non-nullable value")
            is Long -> flutterInt
            else -> (flutterInt as Int).toLong()
        }
    }

    /**
     * Widens like requireLong, but a null input gives null instead of throwing.
     */
    private fun optionalLong(flutterInt: Any?) = when (flutterInt) {
        is Long -> flutterInt
        null -> null
        else -> (flutterInt as Int).toLong()
    }

    /**
     * minIntervalsMs must be a nested map. Its keys become location types and its values may be
     * null. maxQueueLength and maxBatchSize must be Int, or the casts throw.
     */
    fun parseQueue(configMap: Map<String, Any?>): QueueConfig {
        return QueueConfig(
            minIntervals = (configMap["minIntervalsMs"] as Map<String, Any?>)
                .mapKeys { it.key.toLocationType() }
                .mapValues { optionalLong(it.value) },
            maxQueueLength = configMap["maxQueueLength"] as Int,
            maxBatchSize = configMap["maxBatchSize"] as Int,

        )
    }

    /**
     * Every field is optional here, because the safe calls turn an absent key into null.
     */
    fun parseThrottle(map: Map<String, Any?>): ThrottleConfig {
        return ThrottleConfig(
            maxDurationMs = map["max_duration_ms"]?.asLong(),
            maxSize = map["max_size"]?.requireDartNumberAsInt(),
            throttleMs = map["throttle_ms"]?.asLong()
        )
    }

    /**
     * ring_buffer_size must be present and stored as an Int.
     */
    fun parseRingBuffer(configMap: Map<String, Any?>): RingBufferConfig {
        return RingBufferConfig(
            ringBufferSize = configMap["ring_buffer_size"] as Int,
        )
    }

    fun parseLocationConfig(configMap: Map<String, Any?>): ThrottlingLoggerProviderImpl.Config {
        // The three timings are required and throw if absent. ext_inputs must be a list of
        // strings, and it is reduced to a set of location types, so duplicate entries collapse.
        val throttleConfig = LocationThrottler.ThrottlerConfig(
            requireLong(configMap["input_throttle_timeout_ms"]),
            requireLong(configMap["output_throttle_timeout_ms"]),
            requireLong(configMap["chunking_interval_ms"]),
            (configMap["ext_inputs"] as List<String>).map { it.toLocationType() }
                .toSet(),
            configMap["emit_empty_chunks"].asBooleanOrFalse(),
        )
        // A missing or non-String version name throws here, before any fallback can apply.
        val codecVersionName = configMap["location_chunk_codec_version"] as String

        // When fromVersionName returns null for the given name, V1 is used.
        val codecVersion =
            LocationChunkCodec.Version.fromVersionName(codecVersionName)
                ?: LocationChunkCodec.Version.V1

        val hardwareChunkingInterval = configMap["hardware_speed_chunking_interval_ms"]?.asLong()
        val hardwareThrottleTimeout = configMap["hardware_speed_throttle_timeout_ms"]?.asLong()

        // Hardware speed throttling is configured only when both keys are present; if either is
        // absent the config is null. The timeout is passed first and the interval second, which is
        // the reverse of the order they are read above.
        val hardwareSpeedConfig =
            if (hardwareChunkingInterval != null && hardwareThrottleTimeout != null) {
                HardwareSpeedThrottler.Config(
                    hardwareThrottleTimeout,
                    hardwareChunkingInterval
                )
            } else null

        return ThrottlingLoggerProviderImpl.Config(
            throttleConfig,
            codecVersion,
            hardwareSpeedConfig,
            configMap["log_sdk_config"].asBooleanOrFalse(),
            configMap["log_strategy_messages"].asBooleanOrFalse(),
        )
    }
}
