/*
 * Reads any JSON value as SpoofingRegionModel.UnknownRegion and refuses to write anything.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Custom JSON adapter for unknown spoofing region.
 */
internal class UnknownSpoofingRegionJsonAdapter : JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): SpoofingRegionModel {
        // The whole value, including nested content, is consumed so the reader stays positioned at
        // the next token.
        reader.skipValue()
        return SpoofingRegionModel.UnknownRegion
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        throw IllegalArgumentException("Unsupported " + value?.javaClass?.name)
    }
}
