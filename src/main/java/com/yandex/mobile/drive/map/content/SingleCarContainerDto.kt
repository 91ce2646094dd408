package com.yandex.mobile.drive.map.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The single-car layer data: the car, the route to it and how to show that route.
 */
@JsonClass(generateAdapter = true)
class SingleCarContainerDto {
    @Json var car: SingleCarDto? = null
    @Json var time: Long? = null
    @Json var route: List<PointDto>? = null
    @Json var walking: Boolean? = null
    @Json(name = "show_route") var showRoute: Boolean? = null
    @Json(name = "show_duration") var showDuration: Boolean? = null
    @Json(name = "show_precision_radius") var showPrecisionRadius: Boolean? = null
    @Json(name = "animation_time") var animationTime: Long? = null
}
