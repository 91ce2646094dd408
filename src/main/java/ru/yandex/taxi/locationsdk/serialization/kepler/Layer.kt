/*
 * Describes one map layer: id is serialized directly, and the remaining constructor arguments
 * build the nested LayerConfig and VisualChannels, with type starting as "point".
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class Layer(
    @Json(name = "id")
    internal val id: String,
    dataId: String = "",
    realAccuracy: Boolean = false,
    latField: String = "",
    lonField: String = "",
    accField: String? = null,
    altField: String? = null,
    opacity: Float = 0F,
    colorHex: String? = null
) {
    @Json(name = "type")
    internal var type: String = "point"

    /**
     * The layer id becomes the config label, so the label and any derived color follow the id.
     */
    @Json(name = "config")
    internal var config = LayerConfig(
        dataId, id, realAccuracy, latField, lonField, altField, opacity, colorHex
    )
    @Json(name = "visualChannels")
    internal var visualChannels = VisualChannels(
        accField = accField
    )
}
