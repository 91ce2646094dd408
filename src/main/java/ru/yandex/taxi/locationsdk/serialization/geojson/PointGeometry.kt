/*
 * Holds a point's coordinate list, with a type that defaults to "Point".
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PointGeometry(
    val coordinates: List<Any?>,
    val type: String = "Point",
)
