/*
 * Turns Flutter method-call arguments into location settings and returns each outcome as a Result.
 * A missing argument, a wrong cast or an unknown string therefore becomes a failure rather than a
 * thrown exception. createLocationProvider reads provider_type, then builds either a cursor event
 * or a location-manager event whose manager type mirrors the parsed location type. The string
 * tables map fixed names onto enums and throw IllegalArgumentException for anything else. Optional
 * arguments (fused sensors params, purpose, route id) become null when absent, while required ones
 * fail the cast when absent.
 */
package unnamed

import io.flutter.plugin.common.MethodCall

import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.experimental.GyroDriftCompensation
import com.yandex.mapkit.location.experimental.SpeedAnalyzer
import ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations.MapkitLocationManagerType
import ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations.MapkitLocationType

object LocationCallParser {
    fun createLocationProvider(call: MethodCall): Result<LocationEvent> {
        return runCatching {
            val type = call.argument("provider_type") as String
            // Cursor needs no manager type; each other branch passes the matching manager type, so
            // "fused" leads to MapkitLocationManagerType.Fused.
            when (parseLocationType(type)) {
                MapkitLocationType.Cursor -> parseCursorParams(call)
                MapkitLocationType.Outdoor -> parseProviderParams(
                    call,
                    MapkitLocationManagerType.Outdoor
                )
                MapkitLocationType.FusedSensors -> parseProviderParams(
                    call,
                    MapkitLocationManagerType.FusedSensors
                )
                MapkitLocationType.Fused -> parseProviderParams(
                    call,
                    MapkitLocationManagerType.Fused
                )
            }
        }
    }

    fun parseProviderType(call: MethodCall): Result<MapkitLocationType> {
        return runCatching {
            // Here the whole arguments value, not a keyed entry, must be the type string.
            val type = call.arguments() as String
            parseLocationType(type)
        }
    }

    /**
     * Both public entry points use this table, so they accept the same four names.
     */
    private fun parseLocationType(value: String): MapkitLocationType {
        return when (value) {
            "cursor" -> MapkitLocationType.Cursor
            "outdoor" -> MapkitLocationType.Outdoor
            "fused_sensors" -> MapkitLocationType.FusedSensors
            "fused" -> MapkitLocationType.Fused
            else -> throw IllegalArgumentException("Unknown type " + value)
        }
    }

    private fun parseCursorParams(call: MethodCall): LocationEvent.Cursor {
        // Accepts any numeric value from the call, so an Int 5000 becomes 5000L; a missing timeout
        // fails the Result.
        val timeout =
            (call.argument("timeout") as Number).toLong()
        val typeId = call.argument("type_id") as String
        val routeParams = parseRouteParams(call)
        return LocationEvent.Cursor(
            typeId,
            timeout,
            routeParams
        )
    }

    private fun parseProviderParams(
        call: MethodCall,
        managerType: MapkitLocationManagerType
    ): LocationEvent.LocationManager {
        val typeId = call.argument("type_id") as String
        // This flag is required: a missing value makes the cast fail.
        val allowBackgroundLocation = call.argument("allow_background") as Boolean
        // The cast is unchecked, so the map's values are only checked when parseFusedSensorsParams
        // passes them on as strings.
        val fusedSensorsParams =
            call.argument("fused_sensors_params") as Map<String, String>?
        val parsedFusedSensorsParams =
            if (fusedSensorsParams != null) this.parseFusedSensorsParams(
                fusedSensorsParams
            ) else null

        val purposeValue = call.argument("purpose") as String?
        val purpose = if (purposeValue != null) this.parsePurpose(
            purposeValue
        ) else null
        val locationManagerParams: LocationManagerParams
        locationManagerParams = LocationManagerParams(
            allowBackgroundLocation,
            parsedFusedSensorsParams,
            purpose
        )

        return LocationEvent.LocationManager(
            typeId,
            managerType,
            locationManagerParams
        )
    }

    private fun parseFusedSensorsParams(map: Map<String, String>): FusedSensorsParams {
        // Both keys are required; getValue throws NoSuchElementException when one is absent, and
        // that fails the Result.
        val driftCompensation = parseDriftCompensation(map.getValue("drift_compensation"))
        val speedAnalyzer = parseSpeedAnalyzer(map.getValue("speed_analyzer"))
        return FusedSensorsParams(driftCompensation, speedAnalyzer)
    }

    private fun parseDriftCompensation(value: String): GyroDriftCompensation {
        // Names are matched exactly and case-sensitively, so "ON" is rejected.
        return when (value) {
            "on" -> GyroDriftCompensation.ON
            "off" -> GyroDriftCompensation.OFF
            "auto" -> GyroDriftCompensation.AUTO
            else -> throw IllegalArgumentException("Unknown drift compensation value " + value)
        }
    }

    private fun parseSpeedAnalyzer(value: String): SpeedAnalyzer {
        return when (value) {
            "on" -> SpeedAnalyzer.ON
            "off" -> SpeedAnalyzer.OFF
            else -> throw IllegalArgumentException("Unknown speed analyzer value " + value)
        }
    }

    private fun parsePurpose(value: String): Purpose {
        // Unlike the other tables, these names are camelCase.
        return when (value) {
            "general" -> Purpose.GENERAL
            "pedestrianNavigation" -> Purpose.PEDESTRIAN_NAVIGATION
            "bicycleNavigation" -> Purpose.BICYCLE_NAVIGATION
            "automotiveNavigation" -> Purpose.AUTOMOTIVE_NAVIGATION
            "scooterNavigation" -> Purpose.SCOOTER_NAVIGATION
            else -> throw IllegalArgumentException("Unknown type " + value)
        }
    }

    private fun parseRouteParams(call: MethodCall): RouteParams? {
        val routeId = call.argument("route_id") as String?
        if (routeId == null) {
            return null
        }
        val routePositionRequired = call.argument("route_position_required") as Boolean
        return RouteParams(routeId, routePositionRequired)
    }
}
