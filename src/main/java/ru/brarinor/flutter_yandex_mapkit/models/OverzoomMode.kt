package ru.brarinor.flutter_yandex_mapkit.models

import com.google.gson.annotations.SerializedName

/**
 * Whether a layer may show tiles stretched from a lower zoom while better ones load, as Dart names it.
 */
enum class OverzoomMode {
    @SerializedName("disabled")
    DISABLED,

    @SerializedName("enabled")
    ENABLED;

    fun toYMKOverzoomMode(): com.yandex.mapkit.layers.OverzoomMode = when (this) {
        DISABLED -> com.yandex.mapkit.layers.OverzoomMode.DISABLED
        ENABLED -> com.yandex.mapkit.layers.OverzoomMode.ENABLED
    }
}
