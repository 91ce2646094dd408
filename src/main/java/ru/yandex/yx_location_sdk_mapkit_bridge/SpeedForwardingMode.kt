/*
 * Lists speed forwarding modes, chosen by name from Flutter; nullsOnly is the default.
 */
package ru.yandex.yx_location_sdk_mapkit_bridge

internal enum class SpeedForwardingMode {
    nullsOnly,
    nullsAndZeroes,
    always,
    ;

    companion object {
        val default: SpeedForwardingMode = nullsOnly
    }
}
