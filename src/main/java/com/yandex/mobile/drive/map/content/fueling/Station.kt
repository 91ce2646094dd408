/*
 * Moshi-mapped fueling station record: id is non-null with a default, the other fields are
 * nullable and stay null unless set, and the JSON key fuel_types maps to fuelTypes.
 */
package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.mapkit.geometry.Point
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Station : Serializable {

    @Json
    var id: String = ""

    @Json
    var name: String? = null

    @Json
    var columns: List<Column>? = null

    @Json
    var location: Point? = null

    @Json
    var address: String? = null

    @Json(name = "fuel_types")
    var fuelTypes: Set<String>? = null
}
