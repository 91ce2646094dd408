/*
 * Android BLE helpers: each peripheral built from an advertisement requests a 247-byte MTU after
 * service discovery and sends warning-level multiline logs to BleLogEngine. High connection
 * priority is only requested on Android peripherals.
 */
package ru.yandex.external_sensors_sdk.internal.ble

import com.juul.kable.AndroidPeripheral
import com.juul.kable.Peripheral
import com.juul.kable.PeripheralBuilder
import com.juul.kable.PlatformAdvertisement
import com.juul.kable.logs.Logging

import unnamed.BleLogEngine

internal fun requestHighPriority(peripheral: Peripheral): Boolean = if (peripheral is AndroidPeripheral) {
    peripheral.requestConnectionPriority(AndroidPeripheral.Priority.High)
} else {
    // Other peripheral types get no priority request and report false.
    false
}

internal fun requestPeripheral(advertisement: PlatformAdvertisement): Peripheral =
    Peripheral(advertisement) {
        configurePeripheral()
    }

private fun PeripheralBuilder.configurePeripheral() {
    // Request a larger MTU once services are discovered
    onServicesDiscovered {
        requestMtu(247)
    }
    logging {
        configureLogging()
    }
}

private fun Logging.configureLogging() {
    engine = BleLogEngine
    level = Logging.Level.Warnings
    format = Logging.Format.Multiline
}
