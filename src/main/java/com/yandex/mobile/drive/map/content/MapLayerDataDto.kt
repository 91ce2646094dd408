/*
 * Holds the optional car, fueling-station and car-parks payloads of one map layer, each null by
 * default.
 */
package com.yandex.mobile.drive.map.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MapLayerDataDto {
    @Json var car: SingleCarContainerDto? = null
    @Json var fuelingStation: FuelingStationContainerDto? = null
    @Json var carParks: CarParksDto? = null
}
