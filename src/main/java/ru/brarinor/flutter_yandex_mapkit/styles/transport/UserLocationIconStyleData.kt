package ru.brarinor.flutter_yandex_mapkit.styles.transport

import ru.brarinor.flutter_yandex_mapkit.styles.models.PlacemarkStyleData
import unnamed.JsonName

/**
 * Pin and arrow styles are both non-nullable, so both are required.
 */
internal data class UserLocationIconStyleData(
    @JsonName("pinStyle") val pinStyle: PlacemarkStyleData,
    @JsonName("arrowStyle") val arrowStyle: PlacemarkStyleData
)
