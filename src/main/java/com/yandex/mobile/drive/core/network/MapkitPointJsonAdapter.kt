/*
 * Converts MapKit points to and from JSON. Writing gives one "longitude latitude" string. Reading
 * accepts a string, a two-number array or an object, and any other token yields null.
 */
package com.yandex.mobile.drive.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.yandex.mapkit.geometry.Point
import unnamed.groupFloats
import unnamed.parseLonLat
import unnamed.readFloatArray

import unnamed.toPoint

class MapkitPointJsonAdapter : JsonAdapter<Point>() {

    override fun toJson(writer: JsonWriter, value: Point?) {
        // A null point writes JSON null; otherwise longitude comes first, so longitude 37.6 with
        // latitude 55.7 writes "37.6 55.7".
        writer.value(value?.let { "${it.longitude} ${it.latitude}" })
    }

    override fun fromJson(reader: JsonReader): Point? {
        return when (reader.peek()) {
            JsonReader.Token.STRING -> {
                // If the string fails to parse, the safe call returns null instead of throwing.
                reader.nextString().parseLonLat()?.toPoint()
            }
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.readFloatArray(2).toPoint()
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.groupFloats { x, y -> Point(x, y) }
            }
            else -> {
                // The unsupported value is consumed so the reader stays aligned with the next
                // token.
                reader.skipValue()
                null
            }
        }
    }
}
