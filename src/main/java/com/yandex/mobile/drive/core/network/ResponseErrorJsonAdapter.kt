/*
 * Maps ResponseError to a JSON object whose only known key, "error_details", is handed to a
 * Details adapter taken from the given Moshi instance. Reading skips other keys. Writing always
 * emits that key.
 */
package com.yandex.mobile.drive.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponseError>() {

    /**
     * selectName returns index 0 for "error_details" and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("error_details")

    private val nullableDetailsAdapter: JsonAdapter<ResponseError.Details?> =
        moshi.adapter(ResponseError.Details::class.java, emptySet(), "details")

    override fun toString(): String = "GeneratedJsonAdapter(ResponseError)"

    override fun fromJson(reader: JsonReader): ResponseError {
        var details: ResponseError.Details? = null
        // Bit 0x1 records that the key was seen. If the key is absent, the fresh ResponseError
        // keeps its own default details, while an explicit JSON null is still assigned.
        var mask0 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    details = nullableDetailsAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1
                }
                -1 -> {
                    // Unknown keys are dropped by skipping both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ResponseError().also {
            if (mask0 and 0x1 != 0) {
                it.details = details
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseError?) {
        // The adapter rejects a null top-level value, so callers that need null must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("error_details")
        // With null details, Moshi's writer drops the pending name unless serializeNulls is
        // enabled.
        nullableDetailsAdapter.toJson(writer, value_.details)

        writer.endObject()
    }
}
