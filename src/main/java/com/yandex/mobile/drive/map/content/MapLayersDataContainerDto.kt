package com.yandex.mobile.drive.map.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One map layer's data from Dart: the layer's name and what it shows.
 */
@JsonClass(generateAdapter = true)
class MapLayersDataContainerDto {
    @Json var layer: String? = null
    @Json var data: MapLayerDataDto? = null
}
