package com.yandex.mobile.drive.map.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.mobile.drive.map.content.fueling.Station

/**
 * The fueling station layer data: the station, the route to it and how to show that route.
 */
@JsonClass(generateAdapter = true)
class FuelingStationContainerDto {
    @Json var station: Station? = null
    @Json var time: Long? = null
    @Json var route: List<PointDto>? = null
    @Json var walking: Boolean? = null
    @Json(name = "show_route") var showRoute: Boolean? = null
    @Json(name = "show_duration") var showDuration: Boolean? = null
    @Json(name = "animation_time") var animationTime: Long? = null
}
