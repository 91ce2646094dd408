/*
 * Sealed BLE error types: a fixed-message not-connected object, plus write and subscription
 * failures carrying a caller-supplied message.
 */
package ru.yandex.external_sensors_sdk.api.models

sealed class BleException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    data object NotConnected : BleException("Device not connected")
    data class WriteFailed(override val message: String?) : BleException(message)
    data class SubscriptionFailed(override val message: String?) : BleException(message)
}
