/*
 * Lists four location kinds; Cursor has no counterpart in MapkitLocationManagerType.
 */
package ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations

enum class MapkitLocationType {
    Cursor,
    Fused,
    Outdoor,
    FusedSensors,
}
