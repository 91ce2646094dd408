/*
 * Reads and writes ResponseError.Info.Car as a JSON object with a single "number" field, passing
 * the value through Moshi's nullable String adapter and skipping any other keys.
 */
package com.yandex.mobile.drive.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseError_Info_CarJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseError.Info.Car?>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("number")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "number")

    override fun fromJson(reader: JsonReader): ResponseError.Info.Car {
        var number: String? = null
        // An absent key keeps the default number of a fresh Car(), while an explicit null
        // overwrites it. If the key repeats, the last value wins.
        var number_isPresent = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    number_isPresent = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseError.Info.Car().apply {
            if (number_isPresent) {
                this.number = number
            }
        }
    }

    /**
     * A null Car is rejected, but a null number is still written under the "number" name.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseError.Info.Car?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ResponseError.Info.Car").append(')')
    }
}
