/*
 * Defines a closed set of two location event kinds, each tagged by a typeId string. One carries a
 * location manager type and its parameters; the other carries a throttle interval and an optional
 * route position. Both implement equality and hashing by hand over all three fields, in the same
 * way a data class would. This lets equal events be compared, deduplicated or used as map keys.
 */
package unnamed

import ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations.MapkitLocationManagerType

sealed class LocationEvent {

    class LocationManager(
        val typeId: String,
        val type: MapkitLocationManagerType,
        val params: LocationManagerParams
    ) : LocationEvent() {
        /**
         * Two managers are equal only when typeId, type and params all match; a change to this
         * list must be mirrored in hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocationManager) return false
            if (typeId != other.typeId) return false
            if (type != other.type) return false
            if (params != other.params) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds the fields with the usual multiplier of 31, in the same order as equals, so
            // equal events always hash alike.
            var result = typeId.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + params.hashCode()
            return result
        }

        /**
         * Prints the name LocationManager and its fields.
         */
        override fun toString(): String {
            return "LocationManager(typeId=$typeId, type=$type, params=$params)"
        }
    }

    class Cursor(
        val typeId: String,
        val throttleTimeMillis: Long,
        val routePosition: RouteParams?
    ) : LocationEvent() {
        /**
         * Equality covers typeId, the throttle interval and the route position, and a null route
         * equals only another null route.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cursor) return false
            if (typeId != other.typeId) return false
            if (throttleTimeMillis != other.throttleTimeMillis) return false
            if (routePosition != other.routePosition) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typeId.hashCode()
            result = 31 * result + throttleTimeMillis.hashCode()
            // A missing route position contributes 0, so two cursors without routes and with equal
            // other fields hash the same.
            result = 31 * result + (routePosition?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Cursor(typeId=$typeId, throttleTimeMillis=$throttleTimeMillis, routePosition=$routePosition)"
        }


    }
}
