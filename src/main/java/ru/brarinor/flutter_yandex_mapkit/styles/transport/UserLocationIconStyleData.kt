/*
 * Holds the pin and arrow placemark styles that Gson reads from the JSON keys pinStyle and
 * arrowStyle.
 */
package ru.brarinor.flutter_yandex_mapkit.styles.transport

import ru.brarinor.flutter_yandex_mapkit.styles.models.PlacemarkStyleData
import com.google.gson.annotations.SerializedName

internal data class UserLocationIconStyleData(
    @SerializedName("pinStyle") val pinStyle: PlacemarkStyleData,
    @SerializedName("arrowStyle") val arrowStyle: PlacemarkStyleData
)
