/*
 * Lists the three manager kinds that createFactory maps to LocationManager factories.
 */
package ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations

enum class MapkitLocationManagerType {
    Fused,
    FusedSensors,
    Outdoor,
}
