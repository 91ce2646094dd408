/*
 * Reads and writes AnimationConfig as a JSON object with the keys currentTime and speed through
 * Moshi. fromJson collects the values in locals. It then builds a default AnimationConfig and
 * overwrites only what the JSON supplied. toJson always writes both keys.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AnimationConfigJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<AnimationConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentTime", "speed")
    /**
     * currentTime accepts any JSON value, including null, so it goes through the Any adapter
     * rather than a typed one.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "currentTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "speed")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AnimationConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AnimationConfig {
        var currentTime: Any? = null
        // currentTime may be null in the JSON, so its presence is tracked separately
        var currentTimeSet = false
        var speed: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    currentTime = nullableAnyAdapter.fromJson(reader)
                    currentTimeSet = true
                }

                // An explicit null for speed is rejected, while an absent speed leaves the default
                // from AnimationConfig.
                1 -> speed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed",
                    "speed", reader)

                -1 -> {
                    // Unknown keys and their values are skipped, so extra JSON fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AnimationConfig()
        // Example: {"currentTime": null} sets currentTime to null, whereas {} keeps the value
        // AnimationConfig starts with.
        if (currentTimeSet) {
            result.currentTime = currentTime
        }
        result.speed = speed ?: result.speed
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AnimationConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentTime")
        nullableAnyAdapter.toJson(writer, value_.currentTime)
        writer.name("speed")
        intAdapter.toJson(writer, value_.speed)
        writer.endObject()
    }
}
