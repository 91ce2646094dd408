/*
 * Converts LocationSdk.SdkConfig to and from JSON with Moshi. Reading walks the object's names and
 * matches each one by index against a prebuilt options table. Strategy values go to a shared
 * Strategy adapter and the flag goes to a primitive Boolean adapter. The config is built only
 * after every field has been seen. Writing emits the three fields in a fixed order through the
 * same adapters.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LocationSdk_SdkConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationSdk.SdkConfig>() {
    /**
     * The index order here (0, 1, 2) must match the branches in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("verifiedStrategy", "realtimeStrategy",
        "debugMode")

    /**
     * One adapter instance is shared by both strategy fields.
     */
    private val strategyAdapter: JsonAdapter<Strategy> =
        moshi.adapter(Strategy::class.java, emptySet(), "verifiedStrategy")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "debugMode")

    override fun fromJson(reader: JsonReader): LocationSdk.SdkConfig {
        reader.beginObject()
        var verifiedStrategy: Strategy? = null
        var realtimeStrategy: Strategy? = null
        var debugMode: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known field throws at once rather than counting as missing,
                // and a repeated name simply overwrites the earlier value.
                0 -> verifiedStrategy = strategyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("verifiedStrategy", "verifiedStrategy", reader)
                1 -> realtimeStrategy = strategyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("realtimeStrategy", "realtimeStrategy", reader)
                2 -> debugMode = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("debugMode", "debugMode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields throw a missing-property error; for example {"debugMode":true} alone fails
        // on verifiedStrategy first.
        return LocationSdk.SdkConfig(
            verifiedStrategy = verifiedStrategy ?:
                throw Util.missingProperty("verifiedStrategy", "verifiedStrategy", reader),
            realtimeStrategy = realtimeStrategy ?:
                throw Util.missingProperty("realtimeStrategy", "realtimeStrategy", reader),
            debugMode = debugMode ?:
                throw Util.missingProperty("debugMode", "debugMode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationSdk.SdkConfig?) {
        // Writing a null config is refused instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verifiedStrategy")
        strategyAdapter.toJson(writer, value_.verifiedStrategy)
        writer.name("realtimeStrategy")
        strategyAdapter.toJson(writer, value_.realtimeStrategy)
        writer.name("debugMode")
        booleanAdapter.toJson(writer, value_.debugMode)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LocationSdk.SdkConfig").append(')')
    }
}
