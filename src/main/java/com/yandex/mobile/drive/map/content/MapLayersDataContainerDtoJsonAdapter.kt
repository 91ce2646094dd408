/*
 * Converts MapLayersDataContainerDto to and from a JSON object with a string "layer" and a "data"
 * object, and hands "data" to the MapLayerDataDto adapter obtained from the Moshi instance.
 * Reading collects both values with presence flags before building the DTO, and writing emits both
 * keys in a fixed order.
 */
package com.yandex.mobile.drive.map.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MapLayersDataContainerDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<MapLayersDataContainerDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("layer", "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "layer")

    private val nullableMapLayerDataDtoAdapter: JsonAdapter<MapLayerDataDto?> =
        moshi.adapter(MapLayerDataDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): MapLayersDataContainerDto {
        reader.beginObject()
        var layer: String? = null
        // Distinguishes a missing "layer" key, which keeps the constructor's value, from "layer":
        // null, which clears it.
        var layer_set = false
        var data: MapLayerDataDto? = null
        var data_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    layer = nullableStringAdapter.fromJson(reader)
                    layer_set = true
                }
                1 -> {
                    data = nullableMapLayerDataDtoAdapter.fromJson(reader)
                    data_set = true
                }
                -1 -> {
                    // Keys other than "layer" and "data" are dropped together with any nested
                    // content, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MapLayersDataContainerDto().apply {
            if (layer_set) {
                this.layer = layer
            }
            if (data_set) {
                this.data = data
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MapLayersDataContainerDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layer")
        nullableStringAdapter.toJson(writer, value.layer)
        writer.name("data")
        nullableMapLayerDataDtoAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 47 = 21 for the prefix + 25 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MapLayersDataContainerDto").append(')')
    }
}
