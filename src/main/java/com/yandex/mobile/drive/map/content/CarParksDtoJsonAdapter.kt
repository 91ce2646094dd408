/*
 * Reads and writes the JSON object for CarParksDto with Moshi, where "style" is the only mapped
 * key and goes to the style property. fromJson walks the object's keys, keeps the last value seen
 * for "style", skips every other key along with its value, and builds the DTO only after the
 * object is closed. toJson always emits the "style" key through the same nested string adapter.
 */
package com.yandex.mobile.drive.map.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CarParksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CarParksDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("style")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "style")

    override fun fromJson(reader: JsonReader): CarParksDto {
        reader.beginObject()
        var style: String? = null
        // Records that the key was present, so an explicit JSON null overwrites the constructor's
        // value while a missing key leaves that value alone.
        var style_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    style = nullableStringAdapter.fromJson(reader)
                    style_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CarParksDto().apply {
            if (style_set) {
                this.style = style
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CarParksDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("style")
        nullableStringAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CarParksDto").append(')')
    }
}
