/*
 * Private helpers that turn LocationProviderParams into MapKit location managers and request
 * options. createFactory picks a lambda per manager type, so the manager is built only once a
 * MapKit instance is passed in. Missing fused-sensor options fall back to a default
 * FusedSensorsOptions, and a missing purpose falls back to GENERAL.
 */
package ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations

import com.yandex.mapkit.MapKit
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.experimental.FusedProviderOptions
import unnamed.FusedSensorsOptions
import unnamed.LocationProviderParams

/**
 * The when covers every MapkitLocationManagerType entry, so adding an entry without a branch here
 * fails to compile.
 */
private fun MapkitLocationManagerType.createFactory(params: LocationProviderParams): (MapKit) -> LocationManager = when (this) {
    MapkitLocationManagerType.Fused -> {
        { it.createYandexFusedLocationManager() }
    }

    MapkitLocationManagerType.FusedSensors -> {
        { it.createFusedSensorsManager(params) }
    }

    MapkitLocationManagerType.Outdoor -> {
        { it.createOutdoorLocationManager() }
    }
}

private fun MapKit.createFusedSensorsManager(params: LocationProviderParams): LocationManager {
    // The interval and sensors flag are copied positionally into FusedProviderOptions, so their
    // order must match its constructor.
    val options = params.fusedSensorsOptions ?: FusedSensorsOptions()
    val fusedOptions = FusedProviderOptions(
        options.interval,
        options.sensorsEnabled
    )
    return createExperimentalYandexFusedSensorsLocationManager(fusedOptions)
}

private fun LocationProviderParams.createRequestOptions(): RequestOptions {
    return RequestOptions(
        purpose = this.purpose ?: Purpose.GENERAL,
        tag = this.requestTag
    )
}
