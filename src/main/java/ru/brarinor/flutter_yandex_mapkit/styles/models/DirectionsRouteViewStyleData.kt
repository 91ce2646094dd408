package ru.brarinor.flutter_yandex_mapkit.styles.models

import com.google.gson.annotations.SerializedName

/**
 * Car route line look sent from Dart: colours as ARGB integers and widths in logical pixels.
 */
data class DirectionsRouteViewStyleData(
    @SerializedName("strokeColor") val strokeColor: Int? = null,
    @SerializedName("strokeWidth") val strokeWidth: Float? = null,
    @SerializedName("outlineColor") val outlineColor: Int? = null,
    @SerializedName("outlineWidth") val outlineWidth: Float? = null,
    @SerializedName("showJams") val showJams: Boolean? = null,
)
