/*
 * Holds one layer's settings; the arguments that are not properties are read once at construction
 * to build color, columns and visConfig, so later changes to label leave these fields unchanged.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ColorHash

@JsonClass(generateAdapter = true)
internal class LayerConfig(
    @Json(name = "dataId")
    internal val dataId: String,
    @Json(name = "label")
    internal var label: String,
    realAccuracy: Boolean = false,
    latField: String = "",
    lonField: String = "",
    altField: String? = null,
    opacity: Float = 0F,
    colorHex: String? = null
) {
    @Json(name = "textLabel")
    internal var textLabel: Any? = null

    // Uses the given hex color if it parses, otherwise derives a color from the label
    @Json(name = "color")
    internal var color = colorHex?.let { ColorHash.parseHexColor(it) } ?: ColorHash.colorForLabel(label)

    /**
     * altitude maps to null when altField is null, so the map allows null values.
     */
    @Json(name = "columns")
    internal var columns = mapOf(
        "lat" to latField,
        "lng" to lonField,
        "altitude" to altField
    )
    @Json(name = "isVisible")
    internal var isVisible = true

    @Json(name = "visConfig")
    internal var visConfig = VisConfig(
        opacity, label, realAccuracy
    )
}
