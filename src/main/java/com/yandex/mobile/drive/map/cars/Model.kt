/*
 * Holds one car model's JSON fields, each nullable and starting as null; the Json annotations map
 * snake_case keys to these properties, and ModelJsonAdapter reads and writes them. The derived
 * display name is excluded from serialization.
 */
package com.yandex.mobile.drive.map.cars

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
open class Model {
    @Json
    var code: String? = null

    @Json
    var name: String? = null

    @Json(name = "fuel_icon_url")
    var iconFuel: String? = null

    @Json(name = "second_fuel_icon_url")
    var iconSecondFuel: String? = null

    @Json(name = "image_angle_url")
    var iconAngle: String? = null

    @Json(name = "image_large_url")
    var iconLarge: String? = null

    @Json(name = "image_small_url")
    var iconSmall: String? = null

    @Json(name = "image_map_url_3x")
    var carPin: String? = null

    @Json(name = "image_pin_url_3x")
    var dotPin: String? = null

    @Json(name = "short_name")
    var shortName: String? = null

    @Json(name = "visual")
    var visual: Any? = null

    @Json(name = "fuel_cap_side")
    var fuelCapSide: String? = null

    @Json(name = "z_index")
    var zIndex: Float? = null

    /**
     * Falls back to name when shortName is null, empty or only whitespace; for example, shortName
     * " " with name "Sedan" yields "Sedan".
     */
    @Json(ignore = true)
    val shortNameOrName: String?
        get() = if (shortName?.isNotBlank() == true) shortName else name
}
