/*
 * Converts PointDto to and from a JSON object that holds "lat" and "lon" as nullable doubles.
 * PointDto is the element type of the route lists in the container adapters. One Double adapter
 * serves both keys.
 */
package com.yandex.mobile.drive.map.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PointDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): PointDto {
        reader.beginObject()
        var lat: Double? = null
        var lat_set = false
        var lon: Double? = null
        var lon_set = false
        // For example, {"lat": 55.1, "lon": 37.2, "alt": 3} sets lat and lon and skips "alt",
        // while {"lat": 55.1} leaves lon at its constructor value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                    lat_set = true
                }
                1 -> {
                    lon = nullableDoubleAdapter.fromJson(reader)
                    lon_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointDto().apply {
            if (lat_set) {
                this.lat = lat
            }
            if (lon_set) {
                this.lon = lon
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PointDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        // Both keys are written even when their values are null; whether a null then reaches the
        // output depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        nullableDoubleAdapter.toJson(writer, value.lon)
        writer.endObject()
    }

    /**
     * 30 = 21 prefix characters + 8 for the class name + 1 parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PointDto").append(')')
    }
}
