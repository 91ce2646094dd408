package unnamed

import com.yandex.mapkit.RequestPoint
import com.yandex.mapkit.RequestPointType
import com.yandex.mapkit.transport.masstransit.FitnessOptions
import com.yandex.mapkit.transport.masstransit.RouteOptions

/**
 * Parsers for the arguments of routing and touch calls, and the shared geometry converter.
 */
object ConverterHolder {
    val geometryConverter: GeometryConverter = GeometryConverter

    /** {requestPoints: [{point, type?, pointContext?}]}; the type defaults to WAYPOINT. */
    @Suppress("UNCHECKED_CAST")
    fun parseRequestPoints(map: Map<String, Any?>): List<RequestPoint> =
        (map["requestPoints"] as List<Map<String, Any?>>).map {
            RequestPoint(
                GeometryConverter.toPoint(it["point"] as Map<String, Any?>),
                RequestPointType.valueOf((it["type"] as String? ?: "WAYPOINT").uppercase()),
                it["pointContext"] as String?,
                null,
                null
            )
        }

    /** {avoidSteep?, avoidStairs?, avoidHighways?} */
    fun parseRouteOptions(map: Map<String, Any?>): RouteOptions = RouteOptions(
        FitnessOptions(map["avoidSteep"] as Boolean? ?: false, map["avoidStairs"] as Boolean? ?: false),
        map["avoidHighways"] as Boolean? ?: false
    )

    /** {timestamp, actionType, pointers: [{pointerId, x, y}]}, places in logical pixels. */
    @Suppress("UNCHECKED_CAST")
    internal fun parseTouchEvent(map: Map<String, Any>): TouchEvent = TouchEvent(
        map["timestamp"] as Number,
        (map["actionType"] as Number).toInt(),
        (map["pointers"] as List<Map<String, Any?>>).map {
            TouchPointer((it["pointerId"] as Number).toInt(), it["x"] as Number, it["y"] as Number)
        }
    )
}
