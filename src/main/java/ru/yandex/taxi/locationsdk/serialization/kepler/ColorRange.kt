/*
 * Holds a named color range for Moshi. Its type defaults to "sequential", its category to the
 * name, and its colors to one string derived from the name through ColorHash.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ColorHash

@JsonClass(generateAdapter = true)
internal class ColorRange(
    @Json(name = "name")
    internal val name: String
) {
    @Json(name = "type")
    internal var type: String = "sequential"

    @Json(name = "category")
    internal var category: String = name

    @Json(name = "colors")
    internal var colors: Array<String> = arrayOf(ColorHash.toColorString(ColorHash.colorOf(name)))
}
