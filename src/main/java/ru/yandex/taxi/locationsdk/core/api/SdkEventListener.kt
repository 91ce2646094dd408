/*
 * Receives SDK events. The config, processor-message and speed callbacks default to doing nothing,
 * so an implementer must supply only onLocation.
 */
package ru.yandex.taxi.locationsdk.core.api

import unnamed.HardwareSpeed

internal interface SdkEventListener {
    fun onSdkConfig(config: LocationSdk.SdkConfig) {
    }

    fun onProcessorMessage(processor: String, message: String) {
    }

    fun onSpeed(speed: HardwareSpeed) {
    }

    fun onLocation(location: Location)
}
