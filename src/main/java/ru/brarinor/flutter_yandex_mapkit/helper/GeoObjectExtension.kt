/*
 * Reads typed items from a GeoObject's metadata container and returns null when the object has no
 * item of that class. The is-checks only test whether the matching getter is non-null. The plain
 * functions give the same values to callers that pass the GeoObject as an argument. The point
 * getter prefers a toponym's balloon point and otherwise takes the first point found among the
 * object's geometries.
 */
package ru.brarinor.flutter_yandex_mapkit.helper

import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.GeoObjectSelectionMetadata
import com.yandex.mapkit.road_events.RoadEventMetadata
import com.yandex.mapkit.search.BillboardObjectMetadata
import com.yandex.mapkit.search.BusinessObjectMetadata
import com.yandex.mapkit.search.RoutePointMetadata
import com.yandex.mapkit.search.ToponymObjectMetadata
import com.yandex.mapkit.uri.UriObjectMetadata

val GeoObject.billboard: BillboardObjectMetadata?
    get() = this.metadataContainer.getItem(BillboardObjectMetadata::class.java)

val GeoObject.businessMetadata: BusinessObjectMetadata?
    get() = this.metadataContainer.getItem(BusinessObjectMetadata::class.java)

/**
 * This is null only when no toponym balloon point exists and no geometry entry holds a point.
 */
val GeoObject.point: Point?
    get() = metadataContainer.getItem(ToponymObjectMetadata::class.java)?.balloonPoint ?: pointFromGeometry()

// Falls back to the point of the object's geometry when no balloon point is known.
private fun GeoObject.pointFromGeometry(): Point? =
    geometry.asSequence().mapNotNull(Geometry::getPoint).firstOrNull()

val GeoObject.roadEventMetadata: RoadEventMetadata?
    get() = this.metadataContainer.getItem(RoadEventMetadata::class.java)

val GeoObject.routePointMetadata: RoutePointMetadata?
    get() = this.metadataContainer.getItem(RoutePointMetadata::class.java)

val GeoObject.selectionMetadata: GeoObjectSelectionMetadata?
    get() = this.metadataContainer.getItem(GeoObjectSelectionMetadata::class.java)

val GeoObject.uri: UriObjectMetadata?
    get() = this.metadataContainer.getItem(UriObjectMetadata::class.java)

/**
 * Each presence check calls its getter, so every check looks up the metadata container again.
 */
val GeoObject.isBillboard: Boolean
    get() = billboard != null

val GeoObject.isBusiness: Boolean
    get() = businessMetadata != null

val GeoObject.isRoadEvent: Boolean
    get() = roadEventMetadata != null

val GeoObject.isRoutePoint: Boolean
    get() = routePointMetadata != null

val GeoObject.isSelection: Boolean
    get() = selectionMetadata != null

val GeoObject.isUri: Boolean
    get() = uri != null

/**
 * Each of these functions returns the same value as its matching extension getter.
 */
fun billboardMetadata(geoObject: GeoObject): BillboardObjectMetadata? = geoObject.billboard

fun businessMetadata(geoObject: GeoObject): BusinessObjectMetadata? = geoObject.businessMetadata

fun roadEventMetadata(geoObject: GeoObject): RoadEventMetadata? = geoObject.roadEventMetadata

fun routePointMetadata(geoObject: GeoObject): RoutePointMetadata? = geoObject.routePointMetadata

fun selectionMetadata(geoObject: GeoObject): GeoObjectSelectionMetadata? = geoObject.selectionMetadata

fun uriMetadata(geoObject: GeoObject): UriObjectMetadata? = geoObject.uri
