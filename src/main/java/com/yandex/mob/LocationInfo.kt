/*
 * Closed set of location forms: a latitude/longitude pair or a host name.
 */
package com.yandex.mob

sealed class LocationInfo {
    class Coordinates(val lat: Double, val lng: Double): LocationInfo()
    class HostName protected constructor() : LocationInfo() {
        var host: String? = null
            private set
    }
}
