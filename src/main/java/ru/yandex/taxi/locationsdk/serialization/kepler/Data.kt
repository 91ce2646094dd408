/*
 * Describes one data set for serialization: an id, its fields and its rows in allData. The label
 * and color default from the id during construction.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ColorHash

@JsonClass(generateAdapter = true)
internal class Data(
    @Json(name = "id")
    internal val id: String = "",
    @Json(name = "fields")
    internal val fields: List<Field>,
    @Json(name = "allData")
    internal val allData: MutableList<List<Any?>> = mutableListOf()
) {
    @Json(name = "label")
    internal var label: String = id

    @Json(name = "color")
    internal var color: List<Int> = ColorHash.colorOf(id)
}
