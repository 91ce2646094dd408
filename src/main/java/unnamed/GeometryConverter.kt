/*
 * Turns the nested maps and lists decoded from the method channel into map SDK objects, each built
 * from smaller converters. toPoint feeds the point-list reader, which feeds polylines, rings and
 * polygons, and fromMap picks among these. Icons and placemarks combine the point and style
 * converters with an image provider made by the caller's factory. Casts are unchecked, so a value
 * of the wrong type throws a cast error, and an unknown enum name throws from valueOf.
 */
package unnamed

import android.graphics.PointF
import com.yandex.mapkit.Animation
import com.yandex.mapkit.directions.driving.JamStyle
import com.yandex.mapkit.directions.driving.JamTypeColor
import com.yandex.mapkit.directions.driving.ManeuverStyle
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.geometry.PolylinePosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.RotationType
import com.yandex.mapkit.navigation.JamType
import com.yandex.runtime.image.ImageProvider

/**
 * Reads map SDK values from the maps the Dart side sends. A point is {lat, lon}; a polyline or
 * ring is {points}; a polygon is {outerRing, innerRings}; a geometry has one of point, polyline,
 * polygon, boundingBox or circle. A missing required key throws.
 */
object GeometryConverter {
    /**
     * Accepts any Number, so an integer sent from Dart, such as 10, reads the same as 10.0. A
     * missing key fails the cast and throws.
     */
    private fun num(map: Map<String, Any?>, key: String): Number = map[key] as Number

    /**
     * Point takes latitude first, so {lat: 55.7, lon: 37.6} becomes Point(55.7, 37.6).
     */
    fun toPoint(map: Map<String, Any?>): Point = Point(num(map, "lat").toDouble(), num(map, "lon").toDouble())

    @Suppress("UNCHECKED_CAST")
    private fun points(map: Map<String, Any?>): List<Point> =
        (map["points"] as List<Map<String, Any?>>).map(::toPoint)

    fun toPolyline(map: Map<String, Any?>): Polyline = Polyline(points(map))

    /**
     * innerRings may be absent or null, which gives a polygon with no holes; outerRing is
     * required.
     */
    @Suppress("UNCHECKED_CAST")
    fun toPolygon(map: Map<String, Any?>): Polygon = Polygon(
        LinearRing(points(map["outerRing"] as Map<String, Any?>)),
        (map["innerRings"] as List<Map<String, Any?>>?).orEmpty().map { LinearRing(points(it)) }
    )

    @Suppress("UNCHECKED_CAST")
    fun toBoundingBox(map: Map<String, Any?>): BoundingBox =
        BoundingBox(toPoint(map["southWest"] as Map<String, Any?>), toPoint(map["northEast"] as Map<String, Any?>))

    @Suppress("UNCHECKED_CAST")
    fun toCircle(map: Map<String, Any?>): Circle = Circle(toPoint(map["center"] as Map<String, Any?>), num(map, "radius").toFloat())

    /**
     * Keys are tried in a fixed order, so a map holding both point and polygon yields the point. A
     * key whose value is null is skipped like an absent one.
     */
    @Suppress("UNCHECKED_CAST")
    fun fromMap(map: Map<String, Any?>): Geometry {
        map["point"]?.let { return Geometry.fromPoint(toPoint(it as Map<String, Any?>)) }
        map["polyline"]?.let { return Geometry.fromPolyline(toPolyline(it as Map<String, Any?>)) }
        map["polygon"]?.let { return Geometry.fromPolygon(toPolygon(it as Map<String, Any?>)) }
        map["boundingBox"]?.let { return Geometry.fromBoundingBox(toBoundingBox(it as Map<String, Any?>)) }
        map["circle"]?.let { return Geometry.fromCircle(toCircle(it as Map<String, Any?>)) }
        throw IllegalArgumentException("no geometry in $map")
    }

    /** The geometry kind the caller expects: a polygon, a polyline, a point or a general geometry. */
    inline fun <reified T> toGeometry(map: Map<String, Any?>): T = when (T::class) {
        // T is matched by exact class, so asking for Geometry or any other type goes to fromMap,
        // which expects the wrapping keys rather than a bare point map.
        Polygon::class -> toPolygon(map)
        Polyline::class -> toPolyline(map)
        Point::class -> toPoint(map)
        else -> fromMap(map)
    } as T

    fun toPolylinePosition(map: Map<String, Any?>): PolylinePosition =
        PolylinePosition(num(map, "segmentIndex").toInt(), num(map, "segmentPosition").toDouble())

    /**
     * A missing type means SMOOTH and a missing duration means 0. The name is upper-cased, so
     * "linear" selects LINEAR.
     */
    fun toAnimation(map: Map<String, Any?>): Animation = Animation(
        Animation.Type.valueOf((map["type"] as String? ?: "SMOOTH").uppercase()),
        (map["duration"] as Number? ?: 0).toFloat()
    )

    /**
     * Each style field passes through as null when absent. An anchor, when present, needs both x
     * and y.
     */
    @Suppress("UNCHECKED_CAST")
    fun toIconStyle(map: Map<String, Any?>): IconStyle = IconStyle(
        (map["anchor"] as Map<String, Any?>?)?.let { PointF(num(it, "x").toFloat(), num(it, "y").toFloat()) },
        (map["rotationType"] as String?)?.let { RotationType.valueOf(it.uppercase()) },
        (map["zIndex"] as Number?)?.toFloat(),
        map["flat"] as Boolean?,
        map["visible"] as Boolean?,
        (map["scale"] as Number?)?.toFloat(),
        null
    )

    /**
     * An icon is {type: asset | file | bytes | base64, cacheable} with path (asset, file), data
     * (bytes) or base64, and an optional id.
     */
    fun toImageProvider(map: Map<String, Any?>, factory: ImageProviderFactory): ImageProvider {
        // Images are cacheable unless the map says false. The id is used only for byte and base64
        // sources.
        val cacheable = map["cacheable"] as Boolean? ?: true
        val id = map["id"] as String?
        return when (val type = map["type"] as String) {
            "asset" -> factory.fromAssetOrFile(map["path"] as String, true, cacheable)
            "file" -> factory.fromAssetOrFile(map["path"] as String, false, cacheable)
            "bytes" -> factory.fromByteArray(id, map["data"] as ByteArray, cacheable)
            "base64" -> factory.fromBase64(id, map["base64"] as String, cacheable)
            else -> throw IllegalArgumentException("unknown icon type $type")
        }
    }

    /** {point, icon, iconStyle?} */
    @Suppress("UNCHECKED_CAST")
    fun toPlacemarkData(map: Map<String, Any?>, factory: ImageProviderFactory): PlacemarkData = PlacemarkData(
        toPoint(map["point"] as Map<String, Any?>),
        toImageProvider(map["icon"] as Map<String, Any?>, factory),
        (map["iconStyle"] as Map<String, Any?>?)?.let(::toIconStyle)
    )

    /** {placemarks: {id: point}, icon, iconStyle?} */
    @Suppress("UNCHECKED_CAST")
    fun toPlacemarksForAdd(map: Map<String, Any?>, factory: ImageProviderFactory): PlacemarksForAddData = PlacemarksForAddData(
        (map["placemarks"] as Map<String, Map<String, Any?>>).mapValues { toPoint(it.value) },
        toImageProvider(map["icon"] as Map<String, Any?>, factory),
        (map["iconStyle"] as Map<String, Any?>?)?.let(::toIconStyle)
    )

    /** {colors: [{jamType, color}]} */
    @Suppress("UNCHECKED_CAST")
    fun convertJamStyle(map: Map<String, Any?>): JamStyle = JamStyle(
        (map["colors"] as List<Map<String, Any?>>).map {
            // jamType is upper-cased, so "free" selects FREE. A color such as 0xFF00FF00 exceeds
            // Int range, so it arrives from Dart as a Long; toInt keeps its low 32 bits, giving
            // -16711936 with the same ARGB value.
            JamTypeColor(JamType.valueOf((it["jamType"] as String).uppercase()), num(it, "color").toInt())
        }
    )

    /**
     * Every field but enabled is required; enabled defaults to true.
     */
    fun convertManeuverStyle(map: Map<String, Any?>): ManeuverStyle = ManeuverStyle(
        num(map, "fillColor").toInt(),
        num(map, "outlineColor").toInt(),
        num(map, "outlineWidth").toFloat(),
        num(map, "length").toFloat(),
        num(map, "height").toFloat(),
        map["enabled"] as Boolean? ?: true
    )
}
