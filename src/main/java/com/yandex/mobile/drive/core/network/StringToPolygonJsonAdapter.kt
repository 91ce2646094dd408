/*
 * Lets Moshi read a Polygon that arrives as a JSON string, handing the text to GeometryParser; it
 * cannot write one back.
 */
package com.yandex.mobile.drive.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.yandex.mapkit.geometry.Polygon
import unnamed.AssertionSetup
import unnamed.GeometryParser

/**
 * Парсинг геометрических фигур из строки.
 */
class StringToPolygonJsonAdapter : JsonAdapter<Polygon>() {
    /**
     * When readString gives null, null is returned without parsing.
     */
    override fun fromJson(reader: JsonReader): Polygon? {
        return GeometryParser.readString(reader)?.let { GeometryParser.parsePolygon(it) }
    }

    /**
     * Writes nothing to the writer and only reports an assertion.
     */
    override fun toJson(writer: JsonWriter, value: Polygon?) =
        AssertionSetup.reportAssertion(AssertionError("polygon serialization not supported", null))
}
