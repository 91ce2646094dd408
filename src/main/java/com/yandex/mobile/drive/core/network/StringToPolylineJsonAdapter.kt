/*
 * Lets Moshi read a Polyline that arrives as a JSON string, handing the text to GeometryParser; it
 * cannot write one back.
 */
package com.yandex.mobile.drive.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.yandex.mapkit.geometry.Polyline
import unnamed.AssertionSetup
import unnamed.GeometryParser

/**
 * Парсинг геометрических фигур из строки.
 *
 */
class StringToPolylineJsonAdapter : com.squareup.moshi.JsonAdapter<Polyline>() {
    /**
     * When readString gives null, null is returned without parsing.
     */
    override fun fromJson(reader: JsonReader): Polyline? {
        return GeometryParser.readString(reader)?.let { GeometryParser.parsePolyline(it) }
    }

    /**
     * Writes nothing to the writer and only reports an assertion.
     */
    override fun toJson(writer: JsonWriter, value: Polyline?) =
        AssertionSetup.reportAssertion(AssertionError("polyline serialization not supported", null))
}
