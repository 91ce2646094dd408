package ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations

import com.yandex.mapkit.location.Purpose

/** What a MapKit location request is made for, and its tag (MapkitLocationManagerLocationProvider). */
data class RequestOptions(
    val purpose: Purpose,
    val tag: String?,
)
