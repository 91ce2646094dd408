/*
 * Holds layer settings that Gson decodes from the JSON keys shown and copies them onto a MapKit
 * LayerOptions.
 */
package ru.brarinor.flutter_yandex_mapkit.models

import com.google.gson.annotations.SerializedName

data class LayerOptions(
    @SerializedName("animateOnActivation") val animateOnActivation: Boolean,
    @SerializedName("cacheable") val cacheable: Boolean,
    @SerializedName("nightModeAvailable") val nightModeAvailable: Boolean,
    @SerializedName("overzoomMode") val overzoomMode: OverzoomMode
) {
    /**
     * Builds a new MapKit object on each call. The this@LayerOptions labels make each value come
     * from this data class, not from the apply receiver. overzoomMode goes through its own
     * converter.
     */
    fun toYMKLayerOptions(): com.yandex.mapkit.layers.LayerOptions = com.yandex.mapkit.layers.LayerOptions()
        .apply {
            setAnimateOnActivation(this@LayerOptions.animateOnActivation)
            setCacheable(this@LayerOptions.cacheable)
            setNightModeAvailable(this@LayerOptions.nightModeAvailable)
            setOverzoomMode(this@LayerOptions.overzoomMode.toYMKOverzoomMode())
        }
}
