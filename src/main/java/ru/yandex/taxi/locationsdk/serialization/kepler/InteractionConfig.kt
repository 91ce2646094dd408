/*
 * Holds interaction settings serialized as tooltip, brush and coordinate; the constructor argument
 * only seeds the tooltip, while brush starts at size 0.5 and disabled and coordinate starts
 * disabled.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class InteractionConfig(
    tooltipFieldsByLayer: Map<String, List<String>> = emptyMap()
) {
    @Json(name = "tooltip")
    internal var tooltip = Tooltip(tooltipFieldsByLayer)

    @Json(name = "brush")
    internal var brush = mapOf<String, Any>("size" to 0.5, "enabled" to false)

    @Json(name = "coordinate")
    internal var coordinate = mapOf("enabled" to false)

}
