/*
 * Serves method-channel queries about MassTransit routes held in the shared references cache under
 * a route id string. Most calls pass the id itself as the argument. The distance call passes a map
 * whose "wrapperId" holds the id, along with two polyline positions. Each getter converts the
 * MapKit result into maps, lists or plain values for the channel. dispose drops the cache entry,
 * after which the getters can no longer find that route.
 */
package unnamed

import com.yandex.mapkit.transport.masstransit.Route
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class TransportRouteHandler(binding: FlutterPlugin.FlutterPluginBinding, private val referencesCache: ReferencesCache) :
        FlutterMethodChannelPlugin(binding, "transport_route") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getDistanceBetweenPolylinePositions" -> handleDistanceBetweenPositions(call, result)
            "getGeometry" -> handleGeometry(call, result)
            "getMetadata" -> handleMetadata(call, result)
            "getSections" -> handleSections(call, result)
            "getUriMetadata" -> handleUriMetadata(call, result)
            "getWayPoints" -> handleWayPoints(call, result)
            "dispose" -> dispose(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * Success is reported even when nothing was cached for the id.
     */
    private fun dispose(call: MethodCall, result: MethodChannel.Result) {
        val route = call.arguments as String
        referencesCache.remove(route, ReferenceType.TRANSPORT_ROUTE)
        result.success(null)
    }

    /**
     * The "from" and "to" maps are converted to polyline positions on the route's geometry. The
     * distance between them is returned as a plain number.
     */
    private fun handleDistanceBetweenPositions(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>
        val converter = GeometryConverter
        val from = converter.toPolylinePosition(arguments.get("from") as Map<String, Any>)
        val to = converter.toPolylinePosition(arguments.get("to") as Map<String, Any>)
        val routeId: String = arguments.get("wrapperId") as String
        val route = getRoute(routeId)
        val distance = route.distanceBetweenPolylinePositions(from, to)
        result.success(distance)
    }

    private fun handleGeometry(call: MethodCall, result: MethodChannel.Result) {
        val routeId: String = call.arguments as String
        val route = getRoute(routeId)
        val geometry = route.geometry
        result.success(CameraModeMapper.polylineToMap(geometry))
    }

    private fun handleMetadata(call: MethodCall, result: MethodChannel.Result) {
        val routeId: String = call.arguments as String
        val route = getRoute(routeId)
        val metadata = route.metadata
        result.success(routeMetadataToMap(metadata))
    }

    private fun handleSections(call: MethodCall, result: MethodChannel.Result) {
        val routeId: String = call.arguments as String
        val route = getRoute(routeId)
        val sections = route.sections
        result.success(sections.map { section -> sectionToMap(section) })
    }

    private fun handleUriMetadata(call: MethodCall, result: MethodChannel.Result) {
        val routeId: String = call.arguments as String
        val route = getRoute(routeId)
        val metadata = route.uriMetadata
        // Only each URI's string value is sent, so the result is a flat list of strings.
        result.success(metadata.uris.map { uri -> uri.getValue() })
    }

    private fun handleWayPoints(call: MethodCall, result: MethodChannel.Result) {
        val routeId: String = call.arguments as String
        val route = getRoute(routeId)
        val metadata = route.wayPoints
        result.success(metadata.map { wayPoint -> wayPointToMap(wayPoint) })
    }

    /**
     * The cast is non-nullable, so an id that was never cached or was already disposed makes the
     * handler fail instead of replying.
     */
    private fun getRoute(routeId: String): Route {
        return referencesCache.get(routeId, ReferenceType.TRANSPORT_ROUTE) as Route
    }
}
