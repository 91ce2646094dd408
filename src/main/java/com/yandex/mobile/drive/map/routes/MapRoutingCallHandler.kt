/*
 * Answers Flutter method-channel calls that ask for a route's travel time. onMethodCall checks the
 * "route/duration" arguments and launches a coroutine in the injected scope. In that coroutine,
 * getRouteDuration asks the routing service for a pedestrian or driving route and the reply
 * carries that route's time, or null. Any other method name is answered with notImplemented.
 */
package com.yandex.mobile.drive.map.routes

import com.yandex.mapkit.geometry.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.RouteServiceHolder
import unnamed.getOrNull
import unnamed.parsePoint
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MapRoutingCallHandler(
    private val scope: CoroutineScope
) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "route/duration" -> {
                val from = call.parsePoint("from")
                val to = call.parsePoint("to")
                val method: String? = call.getOrNull("method")
                val azimuth: Double? = call.getOrNull<Number>("azimuth")?.toDouble()
                // Both endpoints and the method are required and the azimuth is optional; if any
                // required argument is missing, the reply is an immediate error and no coroutine
                // is launched.
                if (from != null && to != null && method != null) {
                    scope.launch {
                        val duration = getRouteDuration(method, from, to, azimuth)
                        // The reply is sent from inside the coroutine, so it goes out only if the
                        // scope is still active after the route request; a null duration still
                        // counts as a success.
                        result.success(duration)
                    }
                } else {
                    result.error("invalid_message", null, null)
                }
            }
            else -> result.notImplemented()
        }
    }

    private suspend fun getRouteDuration(method: String, from: Point, to: Point, azimuth: Double?): Long? {
        // If no routing service is available, the result is null and not an error.
        val routingService = RouteServiceHolder.instance.getService() ?: return null
        when (method) {
            "walk" -> {
                return routingService.requestPedestrianRoute(from, to)?.time
            }
            "car" -> {
                // Both points go in as one waypoint list together with the optional azimuth; only
                // the first returned route is used, and an empty list gives null.
                return routingService.requestDrivingRoutes(listOf(from, to), azimuth, 1).firstOrNull()?.time
            }
            else -> return null
        }
    }
}
