package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One fuel column of a station.
 */
@JsonClass(generateAdapter = true)
class Column : Serializable {
    @Json
    var id: String? = null
}
