package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The fueling layer data: the stations on the map and the fuel types they offer.
 */
@JsonClass(generateAdapter = true)
class FuelingMap {
    @Json
    var map: Map? = null

    @Json(name = "fuel_types")
    var fuelTypes: List<FuelTypeDto>? = null

    @JsonClass(generateAdapter = true)
    class Map {
        @Json
        var stations: List<Station>? = null
    }

    /** A fuel type filter: its tag, its readable title and the fuel kinds it covers. */
    @JsonClass(generateAdapter = true)
    class FuelTypeDto {
        @Json(name = "tag_name")
        var tagName: String? = null

        @Json(name = "tag_hr_name")
        var title: String? = null

        @Json(name = "fuel_types")
        var types: List<String>? = null
    }
}
