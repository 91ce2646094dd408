package com.yandex.mobile.drive.map.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A point as the drive backend sends it; either coordinate may be missing.
 */
@JsonClass(generateAdapter = true)
open class PointDto : Serializable {
    @Json
    var lat: Double? = null

    @Json
    var lon: Double? = null
}
