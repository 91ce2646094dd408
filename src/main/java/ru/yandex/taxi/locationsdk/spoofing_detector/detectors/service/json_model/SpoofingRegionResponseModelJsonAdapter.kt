/*
 * Reads and writes the JSON object with keys "version", "quadkey" and "regions" as a
 * SpoofingRegionResponseModel. Strings go through a String adapter and the region list through a
 * List<SpoofingRegionModel> adapter, both taken from the Moshi instance at construction. fromJson
 * matches keys by their index in options and keeps the last value of a repeated key. It skips
 * unknown keys and throws if any of the three is null or absent. toJson writes the same three keys
 * in a fixed order.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SpoofingRegionResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpoofingRegionResponseModel>() {

    /**
     * Order matters: selectName returns the index into this list, so the branches 0, 1 and 2 in
     * fromJson must stay matched to version, quadkey and regions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("version", "quadkey", "regions")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * Each list element is decoded by whatever adapter Moshi resolves for SpoofingRegionModel.
     */
    private val listOfSpoofingRegionModelAdapter: JsonAdapter<List<SpoofingRegionModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SpoofingRegionModel::class.java
            ), emptySet(), "regions"
        )

    override fun fromJson(reader: JsonReader): SpoofingRegionResponseModel? {
        var version: String? = null
        var quadKey: String? = null
        var regions: List<SpoofingRegionModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    version = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "version",
                            "version",
                            reader
                        )

                // The JSON key is lowercase "quadkey" while the property is quadKey, and the error
                // message names both.
                1 ->
                    quadKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "quadKey",
                            "quadkey",
                            reader
                        )

                2 ->
                    regions = listOfSpoofingRegionModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "regions",
                            "regions",
                            reader
                        )

                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that is reported here as a missing
        // property rather than an unexpected null.
        return SpoofingRegionResponseModel(
            version = version ?: throw Util.missingProperty(
                "version",
                "version",
                reader
            ),
            quadKey = quadKey ?: throw Util.missingProperty(
                "quadKey",
                "quadkey",
                reader
            ),
            regions = regions ?: throw Util.missingProperty(
                "regions",
                "regions",
                reader
            )
        )

    }

    override fun toJson(writer: JsonWriter, value_: SpoofingRegionResponseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("quadkey")
        stringAdapter.toJson(writer, value_.quadKey)
        writer.name("regions")
        listOfSpoofingRegionModelAdapter.toJson(writer, value_.regions)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("SpoofingRegionResponseModel").append(')')
        }
}
