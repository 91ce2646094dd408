/*
 * Reads and writes a SplitMap as a JSON object whose single key, layers, holds a string-to-boolean
 * map handled by a Moshi adapter fetched at construction. The layers key is required: reading ends
 * in an error if it is absent or holds null.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SplitMapJsonAdapter(moshi: Moshi) : JsonAdapter<SplitMap>() {
    private val options: JsonReader.Options = JsonReader.Options.of("layers")

    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "layers")

    override fun fromJson(reader: JsonReader): SplitMap {
        reader.beginObject()
        var layers: Map<String, Boolean>? = null
        while (reader.hasNext()) {
            // Any other key returns -1 and is skipped with its value, so
            // {"layers":{"roads":true},"x":1} yields layers {roads=true}.
            when (reader.selectName(options)) {
                0 -> layers = mapOfStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layers", "layers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check can only run after endObject, once every key of the object has
        // been seen.
        return SplitMap(layers ?: throw Util.missingProperty("layers", "layers", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SplitMap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layers")
        mapOfStringBooleanAdapter.toJson(writer, value_.layers)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("SplitMap").append(')')
        return sb.toString()
    }
}
