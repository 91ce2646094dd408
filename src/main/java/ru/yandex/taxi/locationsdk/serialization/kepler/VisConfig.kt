/*
 * Holds visual settings serialized by JSON name, with opacity taken from the constructor and the
 * rest as mutable properties with fixed defaults. The id and realAccuracy parameters are not
 * stored: id seeds both colorRange and strokeColorRange, and realAccuracy becomes the initial
 * fixedRadius.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class VisConfig(
    @Json(name = "opacity")
    internal val opacity: Float = 0.0f,
    id: String = "",
    realAccuracy: Boolean = false
) {
    @Json(name = "radiusRange")
    internal var radiusRange: Array<Float>? = null

    @Json(name = "strokeColor")
    internal var strokeColor: Any? = null

    @Json(name = "strokeOpacity")
    internal var strokeOpacity: Double = 0.8

    @Json(name = "thickness")
    internal var thickness: Double = 0.5

    @Json(name = "radius")
    internal var radius: Int = 10

    @Json(name = "filled")
    internal var filled: Boolean = true

    @Json(name = "outline")
    internal var outline: Boolean = false

    @Json(name = "fixedRadius")
    internal var fixedRadius: Boolean = realAccuracy

    @Json(name = "colorRange")
    internal var colorRange = ColorRange(id)

    @Json(name = "strokeColorRange")
    internal var strokeColorRange = ColorRange(id)
}
