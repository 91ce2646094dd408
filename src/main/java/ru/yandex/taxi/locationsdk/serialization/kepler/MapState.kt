package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonClass

/**
 * The map view of a Kepler.gl config: centred on the track, looking straight down.
 */
@JsonClass(generateAdapter = true)
internal class MapState(
    var latitude: Double,
    var longitude: Double,
) {
    var bearing: Int = 0
    var dragRotate: Boolean = false
    var pitch: Int = 0
    var zoom: Int = 12
    var isSplit: Boolean = false
}
