/*
 * Holds the field and scale settings for each visual channel and is serialized through
 * VisualChannelsJsonAdapter. Every scale starts as "linear", and every field starts null except
 * the size field, which depends on accField.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class VisualChannels(accField: String? = null) {


    @Json(name = "colorField")
    internal var colorField: Any? = null

    @Json(name = "colorScale")
    internal var colorScale: String = "linear"

    @Json(name = "sizeField")
    internal var sizeFiled: VisualChannelsField? = accField?.let { VisualChannelsField(it, "real") }

    @Json(name = "sizeScale")
    internal var sizeScale: String = "linear"

    @Json(name = "strokeColorField")
    internal var strokeColorField: Any? = null

    @Json(name = "strokeColorScale")
    internal var strokeColorScale: String = "linear"

    @Json(name = "heightField")
    internal var heightField: Any? = null

    @Json(name = "heightScale")
    internal var heightScale: String = "linear"

    @Json(name = "radiusField")
    internal var radiusField: Any? = null

    @Json(name = "radiusScale")
    internal var radiusScale: String = "linear"
}
