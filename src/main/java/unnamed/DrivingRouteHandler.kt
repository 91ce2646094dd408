/*
 * Serves Flutter method-channel calls on "directions_driving_route" that read properties of a
 * DrivingRoute kept in the shared references cache. Every handler takes call.arguments as the
 * String key and looks the route up under ReferenceType.DRIVING_ROUTE. It then converts the
 * requested property into channel-friendly values, mostly through CameraModeMapper, and replies
 * with result.success. onMethodCall picks the handler by method name, and "dispose" removes the
 * route's cache entry.
 */
package unnamed

import com.yandex.mapkit.directions.driving.DrivingRoute
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class DrivingRouteHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache
) : FlutterMethodChannelPlugin(binding, "directions_driving_route") {
    /**
     * Answers null once the entry is removed, so the Dart side only learns that the call finished.
     */
    private fun dispose(call: MethodCall, result: MethodChannel.Result) {
        referencesCache.remove(call.arguments as String, ReferenceType.DRIVING_ROUTE)

        result.success(null)
    }

    /**
     * mapNotNull skips any event the mapper turns into null, so the returned list can be shorter
     * than route.events.
     */
    private fun getEvents(call: MethodCall, result: MethodChannel.Result) {
        // The String cast throws if the call carries no String key, and the non-null DrivingRoute
        // cast throws if the cache yields null or another type; neither is caught here, and the
        // same holds for every getter below.
        result.success(
            (referencesCache.get(
                call.arguments as String,
                ReferenceType.DRIVING_ROUTE
            ) as DrivingRoute).events.mapNotNull(
                CameraModeMapper::drivingEventToMap
            )
        )
    }

    private fun getGeometry(call: MethodCall, result: MethodChannel.Result) {
        result.success(
            CameraModeMapper.polylineToMap(
                (referencesCache.get(
                    call.arguments as String,
                    ReferenceType.DRIVING_ROUTE
                ) as DrivingRoute).geometry
            )
        )
    }

    private fun getJamSegments(call: MethodCall, result: MethodChannel.Result) {
        result.success(
            (referencesCache.get(
                call.arguments as String,
                ReferenceType.DRIVING_ROUTE
            ) as DrivingRoute).jamSegments.map(
                CameraModeMapper::jamSegmentToMap
            )
        )
    }

    private fun getMetadata(call: MethodCall, result: MethodChannel.Result) {
        result.success(
            CameraModeMapper.drivingRouteMetadataToMap(
                (referencesCache.get(
                    call.arguments as String,
                    ReferenceType.DRIVING_ROUTE
                ) as DrivingRoute).metadata
            )
        )
    }

    /**
     * polylinePositionToMap is called directly here, not through CameraModeMapper.
     */
    private fun getPosition(call: MethodCall, result: MethodChannel.Result) {
        result.success(
            polylinePositionToMap(
                (referencesCache.get(
                    call.arguments as String,
                    ReferenceType.DRIVING_ROUTE
                ) as DrivingRoute).position
            )
        )
    }

    private fun getRequestPoints(call: MethodCall, result: MethodChannel.Result) {
        // requestPoints is nullable, hence ?.map: a route without request points answers null
        // rather than an empty list.
        result.success(
            (referencesCache.get(
                call.arguments as String,
                ReferenceType.DRIVING_ROUTE
            ) as DrivingRoute).requestPoints?.map(
                CameraModeMapper::requestPointToMap
            )
        )
    }

    /**
     * The route id is sent as it is, with no mapper.
     */
    private fun getRouteId(call: MethodCall, result: MethodChannel.Result) {
        result.success(
            (referencesCache.get(call.arguments as String, ReferenceType.DRIVING_ROUTE) as DrivingRoute).routeId
        )
    }

    private fun getRoutePosition(call: MethodCall, result: MethodChannel.Result) {
        result.success(
            CameraModeMapper.routePositionToMap(
                (referencesCache.get(
                    call.arguments as String,
                    ReferenceType.DRIVING_ROUTE
                ) as DrivingRoute).routePosition
            )
        )
    }

    /**
     * Unlike getEvents, map keeps one entry per toll road, whatever the mapper returns.
     */
    private fun getTollRoads(call: MethodCall, result: MethodChannel.Result) {
        result.success(
            (referencesCache.get(
                call.arguments as String,
                ReferenceType.DRIVING_ROUTE
            ) as DrivingRoute).tollRoads.map(
                CameraModeMapper::tollRoadToMap
            )
        )
    }

    /**
     * Each branch returns right after its handler replies, so only a name matching none of the ten
     * strings reaches notImplemented; branch order does not matter because the names are distinct.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getRouteId" -> {
                getRouteId(call, result); return
            }
            "getPosition" -> {
                getPosition(call, result); return
            }
            "getRoutePosition" -> {
                getRoutePosition(call, result); return
            }
            "getGeometry" -> {
                getGeometry(call, result); return
            }
            "getRequestPoints" -> {
                getRequestPoints(call, result); return
            }
            "getEvents" -> {
                getEvents(call, result); return
            }
            "getTollRoads" -> {
                getTollRoads(call, result); return
            }
            "getMetadata" -> {
                getMetadata(call, result); return
            }
            "dispose" -> {
                dispose(call, result); return
            }
            "getJamSegments" -> {
                getJamSegments(call, result); return
            }
        }

        result.notImplemented()
    }
}
