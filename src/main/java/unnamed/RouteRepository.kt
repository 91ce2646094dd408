/*
 * Turns MapKit route requests into suspend calls. Each request starts a router session whose
 * listener resumes the coroutine with JamInfo, or with an empty or null result on error. Driving
 * requests may return several routes, each with traffic-aware time and per-segment jam types.
 * Pedestrian requests keep only the first route and carry no jam data. Both routers are created
 * lazily on first use, and cancelling the waiting coroutine cancels its session.
 */
package unnamed

import com.yandex.mapkit.RequestPoint
import com.yandex.mapkit.RequestPointType
import com.yandex.mapkit.directions.DirectionsFactory
import com.yandex.mapkit.directions.driving.AvoidanceFlags
import com.yandex.mapkit.directions.driving.DrivingOptions
import com.yandex.mapkit.directions.driving.DrivingRoute
import com.yandex.mapkit.directions.driving.DrivingRouter
import com.yandex.mapkit.directions.driving.DrivingRouterType
import com.yandex.mapkit.directions.driving.DrivingSession
import com.yandex.mapkit.directions.driving.VehicleOptions
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.navigation.JamSegment
import com.yandex.mapkit.transport.TransportFactory
import com.yandex.mapkit.transport.masstransit.FitnessOptions
import com.yandex.mapkit.transport.masstransit.PedestrianRouter
import com.yandex.mapkit.transport.masstransit.Route
import com.yandex.mapkit.transport.masstransit.RouteOptions
import com.yandex.mapkit.transport.masstransit.Session
import com.yandex.mapkit.transport.masstransit.TimeOptions
import com.yandex.runtime.Error
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RouteRepository : RouteRequester {

    /**
     * Maps every driving route to JamInfo: geometry, time with traffic truncated by toLong (125.9
     * becomes 125) and one jam type per jam segment, in segment order.
     */
    private class DrivingRouteCallback(
        private val callback: (List<JamInfo>) -> Unit
    ) : DrivingSession.DrivingRouteListener {

        override fun onDrivingRoutes(routes: MutableList<DrivingRoute>) = callback(
            routes.map { route ->
                JamInfo(
                    polyline = route.geometry,
                    time = route.metadata.weight.timeWithTraffic.value.toLong(),
                    jamTypes = route.jamSegments.map(JamSegment::getJamType)
                )
            }
        )

        /**
         * An error resumes with an empty list, the same result as a successful response with no
         * routes.
         */
        override fun onDrivingRoutesError(error: Error) = callback(emptyList())
    }

    private class MasstransitRouteCallback(
        private val callback: (JamInfo?) -> Unit
    ) : Session.RouteListener {

        /**
         * Only the first route is used; both an empty route list and an error resume with null.
         */
        override fun onMasstransitRoutes(routes: MutableList<Route>) {
            if (routes.isEmpty()) {
                callback(null)
            } else {
                routes.first().let {
                    callback(
                        JamInfo(
                            polyline = it.geometry,
                            time = it.metadata.weight.time.value.toLong(),
                            jamTypes = emptyList()
                        )
                    )
                }
            }
        }

        override fun onMasstransitRoutesError(error: Error) = callback(null)
    }


    /**
     * lazy delays creating the router until the first driving request, and that single instance
     * serves every later request.
     */
    private val drivingRouter: DrivingRouter by lazy {
        DirectionsFactory.getInstance().createDrivingRouter(DrivingRouterType.COMBINED)
    }
    private val pedestrianRouter: PedestrianRouter by lazy {
        TransportFactory.getInstance().createPedestrianRouter()
    }

    override suspend fun requestDrivingRoutes(
        points: List<Point>, initialAzimuth: Double?, count: Int
    ): List<JamInfo> = suspendCancellableCoroutine { continuation ->
        val session = drivingRouter.requestRoutes(
            points.map { point ->
                RequestPoint(
                    point,
                    RequestPointType.WAYPOINT,
                    null,
                    null,
                    null
                )
            },
            DrivingOptions(
                initialAzimuth,
                count,
                null,
                null,
                AvoidanceFlags()
            ),
            VehicleOptions(),
            DrivingRouteCallback { continuation.resume(it) }
        )
        // Registered after the request starts, so cancelling the suspended caller also cancels the
        // MapKit session instead of leaving it running.
        continuation.invokeOnCancellation { session.cancel() }
    }

    /**
     * Sends exactly two waypoints, from then to, with default time and fitness options.
     */
    override suspend fun requestPedestrianRoute(from: Point, to: Point): JamInfo? =
        suspendCancellableCoroutine { continuation ->
            val session = pedestrianRouter.requestRoutes(
                listOf(from, to).map { point ->
                    RequestPoint(
                        point,
                        RequestPointType.WAYPOINT,
                        null,
                        null,
                        null
                    )
                },
                TimeOptions(),
                RouteOptions(FitnessOptions(), false),
                MasstransitRouteCallback { continuation.resume(it) }
            )
            // Same cancellation link as for driving requests: cancelling the caller cancels the
            // pedestrian session.
            continuation.invokeOnCancellation { session.cancel() }
        }
}
