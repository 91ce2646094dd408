/*
 * Models a car on the map, read from JSON by Moshi with nested location, telematics and
 * future-location types. Derived properties pick the map coordinates from the current location, or
 * from the future location when only that is present. They also read course and fuel as integers
 * that default to zero, and turn the model's pin strings into URIs. Assigning a model, directly or
 * through fillModelFrom using the view index, prefetches whichever pin icons exist through
 * MapIconsDownloader.
 */
package com.yandex.mobile.drive.map.cars

import android.net.Uri
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.mapkit.geometry.Point
import com.yandex.mobile.drive.map.content.PointDto
import com.yandex.mobile.drive.map.tools.MapIconsDownloader

@JsonClass(generateAdapter = true)
@Keep
class Car {

    @Json
    var location: Location? = null

    @Json
    var vin: String? = null

    @Json
    var number: String? = null
        get() = if (field.isNullOrBlank()) null else field

    @Json
    var telematics: Telematics? = null

    @Json
    var cluster: Int? = null

    @Json
    var view: Int? = null

    @Json(name = "hd_style")
    var style: Int? = null

    @Json(name = "futures_location")
    var futureLocation: FutureLocation? = null

    @Json(name = "sf")
    var features: List<Int> = emptyList()

    @Json(name = "filters")
    var filterableAttributes: List<Long> = emptyList()

    @Json(name = "model_id")
    var modelId: String? = null

    /**
     * The setter prefetches on every assignment, including null, which sends an empty list.
     */
    var model: Model? = null
        set(value) {
            field = value
            preloadMapIcons()
        }

    @Json(ignore = true)
    private val carPin: String?
        get() = model?.carPin

    @Json(ignore = true)
    private val dotPin: String?
        get() = model?.dotPin

    private fun preloadMapIcons() {
        // listOfNotNull drops absent pins, so a model with only a car pin prefetches one URI.
        MapIconsDownloader.prefetch(listOfNotNull(carPinUri, dotPinUri))
    }

    /**
     * Computed once on first access; later changes to location or futureLocation do not move this
     * point.
     */
    @Json(ignore = true)
    val point : Point? by lazy {
            val lat = locLat
            val lon = locLng

            if (lat != null && lon != null) {
                Point(lat, lon)
            } else {
                null
            }
        }

    fun fillModelFrom(views: List<Model>?) {
        // view is an index into views; a null view returns early and keeps the current model.
        val index = view ?: return
        // An out-of-range index or a null list sets model to null.
        model = views?.getOrNull(index)
    }

    // Blank pins and the literal "null" mean there is no icon.
    @Json(ignore = true)
    val carPinUri: Uri?
        get() = carPin?.takeUnless { it.isBlank() || it == "null" }?.let { Uri.parse(it) }

    @Json(ignore = true)
    val dotPinUri: Uri?
        get() = dotPin?.takeUnless { it.isBlank() || it == "null" }?.let { Uri.parse(it) }

    /**
     * Truncates toward zero: a course of 359.9 gives 359, and a missing location gives 0.
     */
    @Json(ignore = true)
    val course: Int
        get() = (location?.course ?: 0.0).toInt()

    /**
     * Not read from JSON; it stays false until assigned.
     */
    @Json(ignore = true)
    var isElectric: Boolean = false

    @Json(ignore = true)
    val fuel: Int
        get() = telematics?.fuelLevel?.toInt() ?: 0

    @Json(ignore = true)
    val locLat: Double?
        get() = if (isFuture) futureLocation?.lat else location?.lat

    @Json(ignore = true)
    val locLng: Double?
        get() = if (isFuture) futureLocation?.lon else location?.lon

    @Json(ignore = true)
    val isFuture: Boolean
        get() = this.futureLocation != null && this.location == null

    @Json(ignore = true)
    val isCarrera: Boolean
        get() = modelId?.equals("porsche_carrera", ignoreCase = true) == true

    @Json(ignore = true)
    val isMacan: Boolean
        get() = modelId?.equals("porsche_macan", ignoreCase = true) == true

    @Json(ignore = true)
    val isPorsche: Boolean
        get() = isMacan || isCarrera

    @JsonClass(generateAdapter = true)
    class Location : PointDto() {
        @Json
        var course: Double? = null

        @Json
        var precision: Double? = null
    }

    @JsonClass(generateAdapter = true)
    @Keep
    class Telematics {
        @Json(name = "is_engine_on")
        var engineOn: Boolean? = null

        @Json
        var mileage: Double? = null

        @Json(name = "mileage_updated_at")
        var mileageUpdatedAt: Double? = null

        @Json(name = "fuel_level")
        var fuelLevel: Double? = null

        @Json(name = "fuel_level_updated_at")
        var fuelLevelUpdatedAt: Double? = null

        @Json(name = "fuel_distance")
        var fuelDistance: Double? = null

        @Json(name = "second_fuel_level")
        var secondFuelLevel: Double? = null

        @Json(name = "second_fuel_distance")
        var secondFuelDistance: Double? = null

        @Json(name = "second_fuel_type")
        var secondFuelType: String? = null

        @Json(name = "ext_voltage")
        var extVoltage: Double? = null

        @Json(name = "ext_voltage_updated_at")
        var extVoltageUpdatedAt: Double? = null

        @Json(name = "ble_session_key")
        var bleSessionKey: String? = null

        @Json(name = "ble_mac")
        var bleMac: String? = null
    }

    @JsonClass(generateAdapter = true)
    @Keep
    class FutureLocation : PointDto() {
        @Json
        var area: String? = null

        @Json
        var duration: Int? = null
    }
}
