/*
 * Converts loosely typed message maps (string keys to nested maps, lists, strings, numbers and
 * booleans) into map command objects. parseMapCommand reads the "type" string and the nested
 * "data" map, then picks one branch per command type. Map-object commands reuse the result of
 * parseMapObject, which is computed for every message whether the branch needs it or not. The
 * private extension helpers use safe casts, so a missing or mistyped key becomes null instead of
 * throwing. A missing required field makes the whole command null, while a missing optional field
 * just stays null.
 */
package unnamed

import android.graphics.PointF
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.TextStyle
import com.yandex.mobile.drive.core.network.NetworkExtensions
import com.yandex.mobile.drive.map.content.MapLayersDataContainerDto
import java.io.ByteArrayInputStream
import okio.buffer
import okio.source
import unnamed.AssertionSetup.reportAssertion

/**
 * Parses a map object from its raw properties; returns null when there is no id.
 */
fun parseMapObject(source: HashMap<String, Any>): MapObjectData? {
    // The id is the only required property; every other field below stays null when its key is
    // absent or holds the wrong type.
    val id = source.string("id") ?: return null
    val parentId = source.string("parent_id")
    val type = source.string("type")
    val visible = source.bool("visible")
    val visibilityAnimated = source.bool("visibility_animated")
    val zIndex = source.int("z_index")
    // geometry is parsed into a GeoPoint2 and then converted with toPoint; outer below is a flat
    // point list, while inner is read as nested lists of points.
    val geoPoint = source.geoPoint("geometry")?.let { it.toPoint() }
    val geoPoints = source.geoPoints("points")
    val outer = source.geoPoints("outer")
    val inner = source.geoPoints2("inner")
    val scaleFunction = source.points("scale_function")
    val direction = source.double("direction")
    val iconId = source.string("icon_id")
    val tappableArea = source.points("tappable_area")
    val iconAnchorX = source.double("icon_anchor_x")
    val iconAnchorY = source.double("icon_anchor_y")
    val iconRotationEnabled = source.bool("icon_rotation_enabled")
    val iconFlat = source.bool("icon_flat")
    val iconZIndex = source.int("icon_z_index")
    val iconUrl = source.string("icon_url")
    val iconScale = source.double("icon_scale")
    // Colors arrive as strings and are turned into an ARGB Int by parseColorArgb.
    val fillColor = source.colorArgb("fill_color")
    val strokeColor = source.colorArgb("stroke_color")
    val strokeWidth = source.double("stroke_width")
    val text = source.string("text")
    val fontSize = source.double("font_size")
    val color = source.colorArgb("color")
    val outlineColor = source.colorArgb("outline_color")
    val textPlacement = source.string("text_placement")?.toPlacement()
    val textOffset = source.double("text_offset")
    val offsetFromIcon = source.bool("offset_from_icon")
    // as? checks only that the value is a List; because of type erasure the element types are not
    // verified.
    val removedIds = source["ids"] as? List<String>
    // Arguments are positional, so their order must match the MapObjectData constructor; note that
    // iconScale is passed before iconUrl, although they are read in the opposite order.
    return MapObjectData(id,parentId,type,visible,visibilityAnimated,zIndex, geoPoint, geoPoints, outer,inner,scaleFunction,direction,iconId,tappableArea,iconAnchorX,iconAnchorY,iconRotationEnabled,iconFlat,iconZIndex,iconScale,iconUrl,fillColor,strokeColor,strokeWidth, text, fontSize, color, outlineColor, textPlacement, textOffset, offsetFromIcon,removedIds)
}
/**
 * Returns null for an unrecognised type and for any branch whose required fields are missing.
 */
fun parseMapCommand(message: HashMap<String, Any>): MapCommand? {

    // mapObjectData is null when data is absent or has no string id, and every object branch then
    // returns null.
    val data = message["data"] as? HashMap<String, Any>
    val mapObjectData = data?.let { parseMapObject(it) }

    when (message.string("type")) {
        "map/world_to_screen" -> {
            val points = data?.get("points") as? List<HashMap<String, Any>> ?: return null
            val worldPoints = mutableListOf<Point>()
            // Entries without numeric lat and lon are skipped, so the command may hold fewer
            // points than the message sent, or none.
            points.forEach {
                val point = parseGeoPoint(it)?.toPoint()
                if (point != null) {
                    worldPoints.add(point)
                }
            }

            return WorldToScreenCommand(worldPoints)
        }
        "map/screen_to_world" -> {
            val points = data?.get("points") as? List<HashMap<String, Any>> ?: return null
            val screenPoints = mutableListOf<ScreenPoint>()
            points.forEach {
                // x and y accept any Number; invalid entries are dropped silently.
                val point = parseScreenPoint(it)
                if (point != null) {
                    screenPoints.add(point)
                }
            }
            return ScreenToWorldCommand(screenPoints)
        }
        "map/set_camera_bounds" -> {
            val animate = data?.bool("animate")
            // Each corner must be a Double exactly, so any other Number type makes the command
            // null.
            val swLat = data?.get("sw_lat") as? Double
            val swLon = data?.get("sw_lon") as? Double
            val neLat = data?.get("ne_lat") as? Double
            val neLon = data?.get("ne_lon") as? Double

            // All four corners are required; animate defaults to true when absent.
            return if (swLat == null || swLon == null || neLat == null || neLon == null) {
                null
            } else SetCameraBoundsCommand(Point(swLat, swLon), Point(neLat, neLon), animate ?: true)
        }
        "map/set_focus" -> {
            val animate = data?.bool("animate")
            // Each inset goes through toPx; a missing or non-Double value becomes 0f.
            val left = (data?.get("left") as? Double)?.toPx() ?: 0f
            val top = (data?.get("top") as? Double)?.toPx() ?: 0f
            val right = (data?.get("right") as? Double)?.toPx() ?: 0f
            val bottom = (data?.get("bottom") as? Double)?.toPx() ?: 0f
            return SetCameraFocusCommand(left, top, right, bottom, animate ?: true)
        }
        "map/set_camera_position" -> {
            var zoom = data?.float("zoom")
            val animate = data?.bool("animate")
            val lat = data?.double("lat")
            val lon = data?.double("lon")
            var tilt = data?.float("tilt")
            var azimuth = data?.float("azimuth")
            // lat, lon, zoom, tilt and azimuth are all required, and only animate is optional.
            return if (lat == null || lon == null || zoom == null || tilt == null || azimuth == null) {
                null
            } else SetCameraPositionCommand(Point(lat, lon), zoom, tilt, azimuth, animate ?: true)
        }
        "map/set_style" -> {

            val lightTheme = data?.string("style") ?: return null
            return SetStyleCommand(lightTheme)
        }
        "map/set_type" -> {

            val type = data?.string("type") ?: return null
            return SetMapTypeCommand(type)
        }
        "map/route" -> {
            // The return null inside the argument list leaves parseMapCommand before RouteRequest
            // is built, so start and finish are required, while means and azimuth may be null.
            try {
                val routeRequest = RouteRequest(
                    data?.geoPoint("start")?.toPoint() ?: return null,
                    data?.geoPoint("finish")?.toPoint() ?: return null,
                    data?.string("means"),
                    data?.double("azimuth")
                )

                return routeRequest
            } catch (e: Exception) {
                reportAssertion(AssertionError("failed to parse route request", e))
                return null
            }
        }
        "map/clear" -> {
            return ClearMapCommand
        }
        "map/screenshot" -> {
            return ScreenshotCommand
        }
        "map/await_loaded" -> {
            // Any Number is accepted and truncated, so 2.9 gives a timeout of 2.
            val timeout = (data?.get("timeout") as? Number)?.toLong() ?: return null
            return TimeoutConfig(timeout)
        }
        "map/set_camera_zoom_enabled" -> {
            // Zooming is enabled when the flag is missing.
            return SetCameraZoomEnabled(data?.bool("enabled") ?: true)
        }
        "map/visible_region" -> {
            return VisibleRegionCommand
        }
        "map_object_add" -> {
            // Both id and parentId are required; after the first elvis, mapObjectData is
            // smart-cast to non-null.
            return ParentedItem(
                mapObjectData?.id ?: return null,
                mapObjectData.parentId ?: return null,
                mapObjectData
            )
        }
        "map_object_update" -> {
            // An update needs only the id.
            val identifiedDataEvent =
                IdentifiedDataEvent(mapObjectData?.id ?: return null, mapObjectData)
            return identifiedDataEvent
        }
        "map_object_tap_listener_set" -> return IdentifiedItem(mapObjectData?.id ?: return null)
        "map_object_tap_listener_remove" -> return IdentifiedEntry(
            mapObjectData?.id ?: return null
        )
        "map_object_removed" -> return MapObjectRemovedCommand(mapObjectData?.id ?: return null)
        "map_object_remove" -> return ChildIdentifier(
            mapObjectData?.id ?: return null,
            mapObjectData.parentId ?: return null
        )
        "apply_filters" -> {
            // Each inner list becomes one FilterGroup; values pass through toInt, so 3.7 becomes 3
            // before widening to Long.
            val ids = data?.get("ids") as? List<List<Number>> ?: return null
            val filters = mutableListOf<FilterGroup>()
            ids.forEach { category -> filters.add(FilterGroup(category.map { it.toInt().toLong() })) }
            return ApplyFiltersCommand(filters)
        }
        "map_object_clear" -> {
            return MapObjectClearCommand(mapObjectData?.id ?: return null)
        }
        "updateLayer" -> {
            // The layer payload is itself a JSON string inside data and is decoded a second time
            // with the shared Moshi instance.
            val json = data?.string("data")
            val updateLayerCommon = json?.let {
                val bytes = it.toByteArray(Charsets.UTF_8)
                val bufferedSource = ByteArrayInputStream(bytes).source().buffer()
                // Only encoding and data errors are caught; both are reported and treated as no
                // payload.
                try {
                    NetworkExtensions.moshi
                        .adapter(MapLayersDataContainerDto::class.java)
                        .fromJson(JsonReader.of(bufferedSource))
                } catch (e: JsonEncodingException) {
                    reportAssertion(AssertionError("json cast error", e))
                    null
                } catch (e: JsonDataException) {
                    reportAssertion(AssertionError("json cast error", e))
                    null
                }
            }
            // The userLocation layer is ignored quietly, without a report.
            if (updateLayerCommon?.layer == "userLocation") {
                return null
            }
            // If the payload or toMapLayer yields null, the failure is reported, and the return
            // inside run exits parseMapCommand with null.
            return updateLayerCommon?.toMapLayer()?.let { UpdateLayerCommand(it) }
                ?: kotlin.run {
                    reportAssertion(IllegalArgumentException("updateLayer is null"))
                    return null
                }
        }
        "setLayerVisible" -> {
            // The layer name is required; visible defaults to true.
            return SetLayerVisibleCommand(data?.string("layer")?: return null, data.bool("visible") ?: true)
        }
    }
    // Unknown types reach here and produce null.
    return null
}

/**
 * Returns null when the value is not a list; a list with no valid points gives an empty list
 * rather than null.
 */
private fun HashMap<String,Any>.geoPoints(option: String): MutableList<Point>? {
    val geoPoints = this[option]

    return if (geoPoints is List<*>) {
        var newGeoPoints = mutableListOf<Point>()
        geoPoints.forEach {
            val point = parseGeoPoint(it as HashMap<String, Any>)?.toPoint()
            if (point != null) {
                newGeoPoints.add(point)
            }
        }
        newGeoPoints
    } else null
}


/**
 * Invalid points are dropped from each inner list, but inner lists are kept even when they end up
 * empty.
 */
private fun HashMap<String,Any>.geoPoints2(option: String): List<List<Point>>? {
    val geoPoints2 = this[option] as? List<List<HashMap<String, Any>>>

    return geoPoints2?.map { list ->
        list.mapNotNull { map -> parseGeoPoint(map)?.toPoint() } // Преобразуем каждый HashMap в Point
    }
}

/**
 * Items missing either coordinate are skipped; coordinates are narrowed from Double to Float.
 */
private fun HashMap<String,Any>.points(option: String): ArrayList<PointF>?
{
    val geoPoints = this[option]

    return if (geoPoints is List<*>) {
        var newGeoPoints = ArrayList<PointF>()
        geoPoints.forEach {
            val item = it as HashMap<String, Any>
            // Only Double coordinates are accepted here
            val x = item["x"] as? Double
            val y = item["y"] as? Double
            val point = if (x != null && y != null) PointF(x.toFloat(), y.toFloat()) else null
            if (point != null) {
                newGeoPoints.add(point)
            }
        }
        newGeoPoints
    } else null
}

/**
 * Null when the key is missing or not a string.
 */
private fun HashMap<String,Any>.colorArgb(key: String): Int? = string(key)?.parseColorArgb()

private fun HashMap<String,Any>.geoPoint(key: String): GeoPoint2? {
    val element = this[key] as? HashMap<String, Any> ?: return null
    return parseGeoPoint(element)
}

/**
 * Both coordinates must be Numbers; for example lat 55 with lon "37" returns null because lon is a
 * String.
 */
fun parseGeoPoint(source: Map<String, Any>): GeoPoint2? {
    val lat = source.let { it["lat"] }
    val lon = source.let { it["lon"] }

    if (lat !is Number || lon !is Number)
    {
        return null
    }

    return GeoPoint2(lat.toDouble(), lon.toDouble())
}

/**
 * Any Number subtype is accepted for x and y and narrowed to Float.
 */
private fun parseScreenPoint(source: Map<String, Any>): ScreenPoint? {
    val x = source.let { it["x"] }
    val y = source.let { it["y"] }

    return if (x is Number && y is Number) ScreenPoint(x.toFloat(),y.toFloat()) else null
}

private fun HashMap<String,Any>.string(key: String): String? = this[key] as? String
private fun HashMap<String,Any>.bool(key: String): Boolean? = this[key] as? Boolean
/**
 * Any Number is accepted and narrowed to Float.
 */
private fun HashMap<String,Any>.float(key: String): Float? {
    return this[key].let { value ->
        (value as? Number)
    }?.toFloat()
}
/**
 * toInt drops the fractional part, so 2.8 becomes 2.
 */
private fun HashMap<String,Any>.int(key: String): Int? {
    return (this[key] as? Number)?.toInt()
}
private fun HashMap<String,Any>.double(key: String): Double? {
    return (this[key] as? Number)?.toDouble()
}
/**
 * Matching is case-sensitive, and an unknown string falls back to CENTER, the same as "center".
 */
private fun String.toPlacement() = when (this) {
    "top" -> TextStyle.Placement.TOP
    "top_left" -> TextStyle.Placement.TOP_LEFT
    "top_right" -> TextStyle.Placement.TOP_RIGHT
    "bottom" -> TextStyle.Placement.BOTTOM
    "bottom_right" -> TextStyle.Placement.BOTTOM_RIGHT
    "bottom_left" -> TextStyle.Placement.BOTTOM_LEFT
    "left" -> TextStyle.Placement.LEFT
    "right" -> TextStyle.Placement.RIGHT
    "center" -> TextStyle.Placement.CENTER
    else -> TextStyle.Placement.CENTER
}
