/*
 * Reads and writes QuadKeys as a JSON object with "zoom_level" and "quadkeys", handing each value
 * to an adapter taken from the supplied Moshi.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SpoofingRegionModel_QuadKeysJsonAdapter(moshi: Moshi) :
        JsonAdapter<SpoofingRegionModel.QuadKeys>() {

    /**
     * selectName returns the index in this list, so the order must match the 0 and 1 branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of("zoom_level", "quadkeys")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "zoomLevel")

    private val setOfStringAdapter = moshi.adapter<Set<String>>(Types.newParameterizedType(Set::class.java,
        String::class.java), emptySet(), "quadKeys")

    /**
     * Keys may come in any order; a repeated key keeps its last value, and duplicate strings in
     * "quadkeys" collapse into one set element.
     */
    override fun fromJson(reader: JsonReader): SpoofingRegionModel.QuadKeys {
        var zoomLevel: Int? = null
        var quadKeys: Set<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails only after
                // the whole object is read.
                0 -> zoomLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoomLevel", "zoom_level", reader)
                1 -> quadKeys = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quadKeys", "quadkeys", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpoofingRegionModel.QuadKeys(
            zoomLevel = zoomLevel ?: throw Util.missingProperty("zoomLevel", "zoom_level", reader),
            quadKeys = quadKeys ?: throw Util.missingProperty("quadKeys", "quadkeys", reader)
        )
    }

    /**
     * Null values are refused; wrapping this adapter with nullSafe() lets them be written.
     */
    override fun toJson(writer: JsonWriter, value_: SpoofingRegionModel.QuadKeys?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zoom_level")
        intAdapter.toJson(writer, value_.zoomLevel)
        writer.name("quadkeys")
        setOfStringAdapter.toJson(writer, value_.quadKeys)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("SpoofingRegionModel.QuadKeys").append(')')
        }
    }
}
