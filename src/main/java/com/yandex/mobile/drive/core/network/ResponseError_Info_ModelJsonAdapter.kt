/*
 * Reads and writes ResponseError.Info.Model as a JSON object with a single "name" field, passing
 * the value through Moshi's nullable String adapter and skipping any other keys.
 */
package com.yandex.mobile.drive.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseError_Info_ModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<ResponseError.Info.Model?>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ResponseError.Info.Model {
        var name: String? = null
        // An absent key keeps the default name of a fresh Model(), while an explicit null
        // overwrites it. If the key repeats, the last value wins.
        var name_isPresent = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_isPresent = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseError.Info.Model().apply {
            if (name_isPresent) {
                this.name = name
            }
        }
    }

    /**
     * A null Model is rejected, but a null name is still written under the "name" name.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseError.Info.Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ResponseError.Info.Model").append(')')
    }
}
