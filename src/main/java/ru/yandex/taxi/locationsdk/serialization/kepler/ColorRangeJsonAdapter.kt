/*
 * Converts ColorRange to and from a JSON object with the keys name, type, category and colors.
 * fromJson reads each key into a nullable local and requires name to build the object. It then
 * replaces the other properties only when their keys were present. toJson writes all four keys.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ColorRangeJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<ColorRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "category",
        "colors")

    /**
     * One String adapter serves name, type and category.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "colors")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ColorRange").append(')')
    }

    override fun fromJson(reader: JsonReader): ColorRange {
        var name: String? = null
        var type: String? = null
        var category: String? = null
        var colors: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for any of the four keys throws, because none of the properties is
                // nullable.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)

                2 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                    "category", reader)

                3 -> colors = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors",
                    "colors", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // name is the only constructor argument and has no default, so a missing name throws.
        // Building first matters because the defaults for category and colors derive from name.
        val result = ColorRange(name ?: throw Util.missingProperty("name", "name", reader))
        result.type = type ?: result.type
        // Example: {"name": "a"} yields category "a", type "sequential" and colors from ColorHash
        // for "a", while {"name": "a", "category": "b"} keeps category "b".
        result.category = category ?: result.category
        result.colors = colors ?: result.colors
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ColorRange?) {
        // A null value cannot be written, so callers wrap the adapter with nullSafe() for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("colors")
        arrayOfStringAdapter.toJson(writer, value_.colors)
        writer.endObject()
    }
}
