package ru.brarinor.flutter_yandex_mapkit.styles.models

import com.google.gson.annotations.SerializedName

/**
 * Transport route line look sent from Dart: colours as ARGB integers and widths in logical pixels.
 */
data class TransportRouteViewStyleData(
    @SerializedName("strokeColor") val strokeColor: Int? = null,
    @SerializedName("strokeWidth") val strokeWidth: Float? = null,
    @SerializedName("outlineColor") val outlineColor: Int? = null,
    @SerializedName("outlineWidth") val outlineWidth: Float? = null,
)
