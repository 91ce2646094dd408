/*
 * Answers Flutter method calls for "electric_bike_router" by building electric bike routes.
 * "initRouter" must come before "requestRoutes", because router is a lateinit property set only
 * there, and reading it earlier throws. At most one request is held in session at a time: a new
 * request or "cancelRoutes" cancels it. The listener clears session when routes or an error
 * arrive, and answers the call that started the request with serialized routes or an error.
 */
package unnamed

import com.yandex.mapkit.RequestPointType
import com.yandex.mapkit.transport.TransportFactory
import com.yandex.mapkit.transport.masstransit.BicycleRouterV2
import com.yandex.mapkit.transport.masstransit.Route
import com.yandex.mapkit.transport.masstransit.Session
import com.yandex.mapkit.transport.masstransit.TimeOptions
import com.yandex.runtime.Error
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal class ElectricBikeRouterHandler(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) : FlutterMethodChannelPlugin(flutterPluginBinding, "electric_bike_router") {

    private lateinit var router: BicycleRouterV2
    private var session: Session? = null
    private var routeListener: Session.RouteListener? = null

    private fun cancelRouteRequests(result: MethodChannel.Result) {
        session?.cancel()
        session = null
        routeListener = null
        result.success(null)
    }

    private fun initRouter(result: MethodChannel.Result) {
        // Later calls keep the first router instead of creating another.
        if (!this::router.isInitialized) {
            router = TransportFactory.getInstance().createElectricBikeRouter()
        }

        result.success(null)
    }

    private fun requestRoutes(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as Map<String, Any>
        val requestPoints = ConverterHolder.parseRequestPoints(args["requestRoute"] as Map<String, Any>)
        val route = ConverterHolder.parseRouteOptions(args["transportRouteOptions"] as Map<String, Any>)

        val waypoints = requestPoints.filter { it.type == RequestPointType.WAYPOINT }
        // Only WAYPOINT points count, so one waypoint plus any number of other points fails here,
        // before any session starts.
        if (waypoints.size < 2) {
            result.error("requestRoutes", "The route must have at least two WayPoint points", null)
            return
        }

        session?.cancel()

        routeListener = object: Session.RouteListener {
            override fun onMasstransitRoutes(masstransitRoutes: MutableList<Route>) {
                // Clearing session here means a later cancelRoutes only resets the fields and
                // succeeds.
                session = null
                result.success(CameraModeMapper.serializeRoutes(masstransitRoutes))
            }

            override fun onMasstransitRoutesError(error: Error) {
                session = null
                result.error("requestRoutes", "Error during routes building", error.toString())
            }
        }

        session = router.requestRoutes(requestPoints, TimeOptions(), route, routeListener!!)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "requestRoutes" -> requestRoutes(call, result)
            "initRouter" -> initRouter(result)
            "cancelRoutes" -> cancelRouteRequests(result)
            else -> result.notImplemented()
        }
    }
}
