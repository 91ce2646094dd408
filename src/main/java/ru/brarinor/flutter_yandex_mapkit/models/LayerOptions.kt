package ru.brarinor.flutter_yandex_mapkit.models

import unnamed.ApiKey

data class LayerOptions(
    @ApiKey("animateOnActivation") val animateOnActivation: Boolean,
    @ApiKey("cacheable") val cacheable: Boolean,
    @ApiKey("nightModeAvailable") val nightModeAvailable: Boolean,
    @ApiKey("overzoomMode") val overzoomMode: OverzoomMode
) {
    /**
     * Builds a new mapkit LayerOptions on each call. Inside apply, `this` is the mapkit object of
     * the same simple name, so fields come through this@LayerOptions.
     */
    fun toYMKLayerOptions(): com.yandex.mapkit.layers.LayerOptions = com.yandex.mapkit.layers.LayerOptions()
        .apply {
            setAnimateOnActivation(this@LayerOptions.animateOnActivation)
            setCacheable(this@LayerOptions.cacheable)
            setNightModeAvailable(this@LayerOptions.nightModeAvailable)
            setOverzoomMode(this@LayerOptions.overzoomMode.toYMKOverzoomMode())
        }
}
