package unnamed

import com.yandex.mapkit.geometry.Point

/**
 * Builds routes for the drive features: car routes with their jams, and a walking route between
 * two points.
 */
interface RouteRequester {
    suspend fun requestDrivingRoutes(points: List<Point>, initialAzimuth: Double?, count: Int): List<JamInfo>

    suspend fun requestPedestrianRoute(from: Point, to: Point): JamInfo?
}
