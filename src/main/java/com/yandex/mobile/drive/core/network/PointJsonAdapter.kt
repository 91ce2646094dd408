/*
 * Converts GeoPoint2 values to and from JSON, writing them as a "longitude latitude" string.
 * Reading accepts a string, a two-number array or an object, and any other token yields null.
 */
package com.yandex.mobile.drive.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.GeoPoint2
import unnamed.groupFloats
import unnamed.parseLonLat
import unnamed.readFloatArray
import unnamed.toLocalPoint
import unnamed.toPoint

class PointJsonAdapter : JsonAdapter<GeoPoint2>() {

    override fun toJson(writer: JsonWriter, value: GeoPoint2?) {
        writer.value(value?.let { "${it.longitude} ${it.latitude}" })
    }

    override fun fromJson(reader: JsonReader): GeoPoint2? {
        return when (reader.peek()) {
            JsonReader.Token.STRING -> {
                // Here the parsed result is returned as is, with no conversion through a MapKit
                // point.
                reader.nextString().parseLonLat()
            }
            JsonReader.Token.BEGIN_ARRAY -> {
                // The array becomes a MapKit point first and is then converted locally, so a null
                // from either step gives null.
                reader.readFloatArray(2).toPoint()?.toLocalPoint()
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                // The first grouped float goes to the lat parameter and the second to lng.
                reader.groupFloats { lat, lng -> GeoPoint2(lat, lng) }
            }
            else -> {
                reader.skipValue()
                null
            }
        }
    }
}
