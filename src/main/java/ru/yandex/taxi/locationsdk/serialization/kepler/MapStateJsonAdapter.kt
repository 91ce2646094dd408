/*
 * Converts MapState objects to and from JSON objects with Moshi. fromJson reads up to seven known
 * keys into nullable locals and requires latitude and longitude. It then builds a MapState from
 * those two and overwrites the five optional properties only where a key was present. toJson
 * writes every property in a fixed order. Three primitive adapters are shared across fields of the
 * same type.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MapStateJsonAdapter(moshi: Moshi) : JsonAdapter<MapState>() {
    /**
     * Option indexes map directly to the when branches in fromJson, so keep this order and those
     * branch numbers in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latitude",
        "longitude",
        "bearing",
        "dragRotate",
        "pitch",
        "zoom",
        "isSplit"
    )

    /**
     * Adapters are requested with the primitive TYPE classes; one double adapter serves latitude
     * and longitude, the int adapter serves bearing, pitch and zoom, and the boolean adapter
     * serves dragRotate and isSplit.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(java.lang.Double.TYPE, emptySet(), "latitude")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(java.lang.Integer.TYPE, emptySet(), "bearing")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "dragRotate")

    override fun fromJson(reader: JsonReader): MapState {
        var latitude: Double? = null
        var longitude: Double? = null
        var bearing: Int? = null
        var dragRotate: Boolean? = null
        var pitch: Int? = null
        var zoom: Int? = null
        var isSplit: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                // Bearing, pitch and zoom are read as Int, so a fractional value such as 12.5
                // makes the reader throw rather than round.
                2 -> bearing = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bearing", "bearing", reader)
                3 -> dragRotate = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dragRotate", "dragRotate", reader)
                4 -> pitch = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pitch", "pitch", reader)
                5 -> zoom = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("zoom", "zoom", reader)
                6 -> isSplit = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSplit", "isSplit", reader)
            }
        }
        reader.endObject()

        // Latitude and longitude are checked only after the whole object is consumed, since their
        // keys may come last; a missing one throws Moshi's missing-property exception from the
        // lambda.
        require(latitude != null) { throw Util.missingProperty("latitude", "latitude", reader) }
        require(longitude != null) { throw Util.missingProperty("longitude", "longitude", reader) }

        // Properties absent from the JSON keep the defaults set by the constructor
        return MapState(
            latitude = latitude,
            longitude = longitude
        ).apply {
            // Example: {"latitude":55.7,"longitude":37.6,"zoom":10} replaces only zoom; bearing,
            // dragRotate, pitch and isSplit keep the constructor's values.
            this.bearing = bearing ?: this.bearing
            this.dragRotate = dragRotate ?: this.dragRotate
            this.pitch = pitch ?: this.pitch
            this.zoom = zoom ?: this.zoom
            this.isSplit = isSplit ?: this.isSplit
        }
    }

    /**
     * A null value throws; wrap this adapter with nullSafe() to emit JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: MapState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("bearing")
        intAdapter.toJson(writer, value_.bearing)
        writer.name("dragRotate")
        booleanAdapter.toJson(writer, value_.dragRotate)
        writer.name("pitch")
        intAdapter.toJson(writer, value_.pitch)
        writer.name("zoom")
        intAdapter.toJson(writer, value_.zoom)
        writer.name("isSplit")
        booleanAdapter.toJson(writer, value_.isSplit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MapState)"
}
