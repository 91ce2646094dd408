package com.yandex.mobile.drive.map.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The car parks layer data: the style to draw car parks with.
 */
@JsonClass(generateAdapter = true)
class CarParksDto {
    @Json
    var style: String? = null
}
