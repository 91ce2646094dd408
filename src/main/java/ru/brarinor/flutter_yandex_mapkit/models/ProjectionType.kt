/*
 * Turns the one projection name Gson reads from JSON into MapKit's WGS 84 Mercator projection,
 * taken from Projections.
 */
package ru.brarinor.flutter_yandex_mapkit.models

import com.yandex.mapkit.geometry.geo.Projection
import com.yandex.mapkit.geometry.geo.Projections
import com.google.gson.annotations.SerializedName

enum class ProjectionType {
    @SerializedName("wgs84Mercator")
    WGS_84_MERCATOR;

    fun toYMKProjection(): Projection = when (this) {
        WGS_84_MERCATOR -> Projections.getWgs84Mercator()
    }
}
