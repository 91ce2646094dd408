/*
 * Every public method returns plain maps, lists or strings keyed by fixed names, reading only the
 * input's fields and calling shared helpers such as pointToMap and polylinePositionToMap for
 * nested values. Optional parts become null entries instead of missing keys, except for
 * drivingEventToMap, which drops the whole event. The object keeps no state, so calls can come in
 * any order.
 */
package unnamed

import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.RequestPoint
import com.yandex.mapkit.directions.driving.DrivingRouteMetadata
import com.yandex.mapkit.directions.driving.Event
import com.yandex.mapkit.directions.driving.TollRoad
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.navigation.JamSegment
import com.yandex.mapkit.navigation.RoutePosition
import com.yandex.mapkit.navigation.automotive.layer.Balloon
import com.yandex.mapkit.navigation.guidance_camera.CameraMode
import com.yandex.mapkit.transport.masstransit.Route
import ru.brarinor.flutter_yandex_mapkit.helper.point

/**
 * Turns navigation values (camera modes, driving routes and their parts, balloons, tapped geo
 * objects) into the maps the Dart side reads.
 */
object CameraModeMapper {
    /**
     * The enum constant's name, so the Dart side must match the constant names exactly.
     */
    fun encode(cameraMode: CameraMode): String = cameraMode.name

    /**
     * One entry per point, in the polyline's order.
     */
    fun polylineToMap(polyline: Polyline): Map<String, Any?> = mapOf("points" to polyline.points.map(::pointToMap))

    fun drivingRouteMetadataToMap(metadata: DrivingRouteMetadata): Map<String, Any?> = mapOf(
        "weight" to drivingWeightToMap(metadata.weight),
        "flags" to drivingFlagsToMap(metadata.flags),
        "description" to metadata.description
    )

    /**
     * The package qualifier is needed because an unqualified call here would resolve to this
     * member and call itself without end.
     */
    fun routePositionToMap(position: RoutePosition): Map<String, Any?> = unnamed.routePositionToMap(position)

    /** Events without a position are left out. */
    fun drivingEventToMap(event: Event): Map<String, Any?>? {
        // An event with no polyline position gives null for the whole map, so callers have to
        // filter out nulls.
        val position = event.polylinePosition ?: return null
        // location is null when the event has none; the other fields are passed through as they
        // are.
        return mapOf(
            "position" to polylinePositionToMap(position),
            "eventId" to event.eventId,
            "descriptionText" to event.descriptionText,
            "tags" to event.tags,
            "location" to event.location?.let(::pointToMap),
            "speedLimit" to event.speedLimit
        )
    }

    /**
     * jamType goes over as its enum name, while speed is passed through unchanged.
     */
    fun jamSegmentToMap(segment: JamSegment): Map<String, Any?> = mapOf(
        "jamType" to segment.jamType.name,
        "speed" to segment.speed
    )

    fun requestPointToMap(point: RequestPoint): Map<String, Any?> = mapOf(
        "point" to pointToMap(point.point),
        "type" to point.type.name,
        "pointContext" to point.pointContext
    )

    /**
     * The map has a single key, position, built by the Context helper from the toll road's
     * position.
     */
    fun tollRoadToMap(tollRoad: TollRoad): Map<String, Any?> = mapOf("position" to Context.subpolylineToMap(tollRoad.position))

    /**
     * Each entry becomes null as soon as any link in its chain is null, so all three keys are
     * always present.
     */
    fun map(balloon: Balloon): Map<String, Any?> = mapOf(
        "manoeuvre" to balloon.manoeuvre?.position?.let(::polylinePositionToMap),
        "laneSign" to balloon.laneSign?.laneSign?.position?.let(::polylinePositionToMap),
        "manoeuvreWithLaneSign" to balloon.manoeuvreWithLaneSign?.laneSign?.position?.let(::polylinePositionToMap)
    )

    /**
     * The id is the caller's reference, not a value read from the geo object.
     */
    fun encodeGeoObject(referenceId: String, geoObject: GeoObject): Map<String, Any?> = mapOf(
        "id" to referenceId,
        "name" to geoObject.name,
        "descriptionText" to geoObject.descriptionText,
        "point" to geoObject.point?.let(::pointToMap)
    )

    /**
     * One map per route, kept in the input order.
     */
    fun serializeRoutes(routes: List<Route>): List<Map<String, Any?>> = routes.map {
        mapOf(
            "geometry" to polylineToMap(it.geometry),
            "metadata" to routeMetadataToMap(it.metadata),
            "sections" to it.sections.map(::sectionToMap)
        )
    }
}
