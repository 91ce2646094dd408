/*
 * Handles Flutter method-channel calls on "directions_route_helper" by passing them to MapKit's
 * RouteHelper. Each handler reads a map argument and looks up the polyline by its id in the shared
 * referencesCache. It then looks up a driving route by id, or converts a style map, applies the
 * matching RouteHelper call, and replies success with null. Unknown method names get
 * notImplemented. The lookups are done by id and reference type, so the Dart side can only refer
 * to objects already stored in that cache.
 */
package unnamed

import com.yandex.mapkit.directions.driving.DrivingRoute
import com.yandex.mapkit.directions.driving.RouteHelper
import com.yandex.mapkit.map.PolylineMapObject
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class DirectionsRouteHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache
): FlutterMethodChannelPlugin(binding, "directions_route_helper") {
    private fun handleAddJams(call: MethodCall, result: MethodChannel.Result) {
        // Arguments must be a map with a String "polylineId" and a String "routeId"; otherwise a
        // cast throws before any reply is sent.
        val data = call.arguments as Map<String, Any>

        val polyline = referencesCache.get<PolylineMapObject>(
            data["polylineId"] as String,
            ReferenceType.MAP_OBJECT
        )
        // The route is looked up under DRIVING_ROUTE, while the polyline is looked up under
        // MAP_OBJECT, so the two ids are resolved separately.
        val route = referencesCache.get<DrivingRoute>(
            data["routeId"] as String,
            ReferenceType.DRIVING_ROUTE
        )

        // Success is sent only after addJams returns; if it throws, this handler sends no reply.
        RouteHelper.addJams(polyline, route)
        result.success(null)
    }

    private fun handleAddManeuvers(call: MethodCall, result: MethodChannel.Result) {
        val data = call.arguments as Map<String, Any>

        val polyline = referencesCache.get<PolylineMapObject>(
            data["polylineId"] as String,
            ReferenceType.MAP_OBJECT
        )
        val route = referencesCache.get<DrivingRoute>(
            data["routeId"] as String,
            ReferenceType.DRIVING_ROUTE
        )

        RouteHelper.addManeuvers(polyline, route)
        result.success(null)
    }

    private fun handleApplyJamStyle(call: MethodCall, result: MethodChannel.Result) {
        val data = call.arguments as Map<String, Any>

        val polyline = referencesCache.get<PolylineMapObject>(
            data["polylineId"] as String,
            ReferenceType.MAP_OBJECT
        )
        // The jam style arrives as a nested map and is turned into a MapKit style by
        // GeometryConverter before it is applied to the polyline.
        val jamStyle =
            GeometryConverter.convertJamStyle(data["jamStyle"] as Map<String, Any>)

        RouteHelper.applyJamStyle(polyline, jamStyle)
        result.success(null)
    }

    private fun handleApplyManeuverStyle(call: MethodCall, result: MethodChannel.Result) {
        val data = call.arguments as Map<String, Any>

        val polyline = referencesCache.get<PolylineMapObject>(
            data["polylineId"] as String,
            ReferenceType.MAP_OBJECT
        )
        val maneuverStyle =
            GeometryConverter.convertManeuverStyle(data["maneuverStyle"] as Map<String, Any>)

        RouteHelper.applyManeuverStyle(polyline, maneuverStyle)
        result.success(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Dispatch is by exact method name; jam and maneuver calls share the same lookup pattern
        // but call different RouteHelper methods.
        when (call.method) {
            "addJams" -> handleAddJams(call, result)
            "applyJamStyle" -> handleApplyJamStyle(call, result)
            "addManeuvers" -> handleAddManeuvers(call, result)
            "applyManeuverStyle" -> handleApplyManeuverStyle(call, result)
            else -> result.notImplemented()
        }
    }
}
