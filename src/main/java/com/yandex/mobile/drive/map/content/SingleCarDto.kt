package com.yandex.mobile.drive.map.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.mobile.drive.map.cars.Car

/**
 * One car of the single-car layer as the backend sends it: its number and model, where it is or
 * will be, and the icons and names to show it with.
 */
@JsonClass(generateAdapter = true)
class SingleCarDto {
    @Json(name = "number") var carNumber: String? = null
    @Json(name = "model_id") var carModelId: String? = null
    @Json var location: Car.Location? = null
    @Json(name = "futures_location") var futureLocation: Car.FutureLocation? = null
    @Json var code: String? = null
    @Json var name: String? = null
    @Json(name = "fuel_icon_url") var iconFuel: String? = null
    @Json(name = "second_fuel_icon_url") var iconSecondFuel: String? = null
    @Json(name = "image_angle_url") var iconAngle: String? = null
    @Json(name = "image_large_url") var iconLarge: String? = null
    @Json(name = "image_small_url") var iconSmall: String? = null
    @Json(name = "image_map_url_3x") var carPin: String? = null
    @Json(name = "image_pin_url_3x") var dotPin: String? = null
    @Json(name = "short_name") var shortName: String? = null
    @Json(name = "fuel_cap_side") var fuelCapSide: String? = null
    @Json(name = "z_index") var zIndex: Float? = null
    @Json var visual: Any? = null
}
