package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class VisState(@Json(name = "layers") internal val layers: List<Layer>) {

    /**
     * With no layers, the filter gets no data id.
     */
    @Json(name = "filters")
    internal var filters: List<Filter> = listOf(Filter(listOfNotNull(layers.firstOrNull()?.config?.dataId)))

    // Maps each layer's data id to the names of the fields shown in tooltips
    @Json(name = "interactionConfig")
    internal var interactionConfig: InteractionConfig =
        InteractionConfig(layers.map {
            // Throws if any layer has no config. If two layers share a dataId, toMap keeps the
            // later entry.
            it.config!!.dataId to generateColumns().filter { field -> field.tooltip }.map { field -> field.name }
        }.toMap())

    @Json(name = "layerBlending")
    internal var layerBlending: String = "normal"

    @Json(name = "splitMaps")
    internal var splitMaps: Array<SplitMap>? = layers.asSplitMaps()

    @Json(name = "animationConfig")
    internal var animationConfig: AnimationConfig = AnimationConfig()
}
