/*
 * Reads and writes the request as a JSON object with "quadkey" and "version", where only the quad
 * key is required.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SpoofingRegionRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpoofingRegionRequestModel>() {

    /**
     * Indexes in this list match the 0 and 1 branches in fromJson.
     */
    private val options = JsonReader.Options.of("quadkey", "version")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "quadKey")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): SpoofingRegionRequestModel {
        var quadKey: String? = null
        var version: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null quadkey fails at once; an absent one fails after endObject through
                // missingProperty.
                0 -> quadKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quadKey", "quadkey", reader)
                // No check here: an explicit null and an absent key both leave version null.
                1 -> version = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unlisted keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpoofingRegionRequestModel(
            quadKey = quadKey ?: throw Util.missingProperty("quadKey", "quadkey", reader),
            version = version
        )
    }

    /**
     * Null requests are refused; wrap this adapter with nullSafe() to write them.
     */
    override fun toJson(writer: JsonWriter, value_: SpoofingRegionRequestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quadkey")
        stringAdapter.toJson(writer, value_.quadKey)
        writer.name("version")
        // A null version is handed to the writer as a JSON null rather than throwing.
        nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("SpoofingRegionRequestModel").append(')')
        }
    }

}
