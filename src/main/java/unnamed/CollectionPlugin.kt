package unnamed

import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.brarinor.flutter_yandex_mapkit.ReferenceType

/**
 * The registrant builds this handler, but the first commit holds no code for it. It is the handler
 * given the map and the references cache, so it puts map objects on the current map under the ids
 * Dart chooses, where the polyline and polygon handlers find them: "addPolyline", "addPolygon" and
 * "addPlacemark" take {id, geometry}; "getMapObject" reads one back; "removeMapObjects" takes the
 * ids, tells the remove listeners and drops them. Other calls are not implemented.
 */
class CollectionPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val registry: ReferencesCache,
    private val typedHolder: TypedHolder,
    private val imageProviderFactory: ImageProviderFactory,
    private val removeListeners: List<RemoveListener>,
) : FlutterMethodChannelPlugin(binding, "collection") {
    private val mapObjects get() = typedHolder.get().mapWindow.map.mapObjects

    @Suppress("UNCHECKED_CAST")
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "addPolyline", "addPolygon", "addPlacemark" -> {
                val args = call.arguments as Map<String, Any?>
                val id = args["id"] as String
                val geometry = args["geometry"] as Map<String, Any?>
                val mapObject: MapObject = when (call.method) {
                    "addPolyline" -> mapObjects.addPolyline(GeometryConverter.toPolyline(geometry))
                    "addPolygon" -> mapObjects.addPolygon(GeometryConverter.toPolygon(geometry))
                    else -> mapObjects.addPlacemark(GeometryConverter.toPoint(geometry))
                }
                mapObject.userData = id
                registry.put(id, ReferenceType.MAP_OBJECT, mapObject)
                result.success(id)
            }
            "getMapObject" -> {
                val mapObject = registry.get(call.arguments as String, ReferenceType.MAP_OBJECT) as MapObject?
                result.success(mapObject?.let(::describe))
            }
            "removeMapObjects" -> {
                val ids = call.arguments as List<String>
                removeListeners.forEach { it.onRemove(ids) }
                for (id in ids) {
                    val mapObject = registry.remove(id, ReferenceType.MAP_OBJECT) as MapObject? ?: continue
                    mapObject.parent?.remove(mapObject)
                }
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private fun describe(mapObject: MapObject): Map<String, Any?> {
        val common = mapOf("id" to mapObject.userData, "visible" to mapObject.isVisible, "zIndex" to mapObject.zIndex)
        return common + when (mapObject) {
            is PolylineMapObject -> mapOf(
                "type" to "polyline",
                "geometry" to CameraModeMapper.polylineToMap(mapObject.geometry),
                "strokeColor" to mapObject.strokeColor,
                "strokeWidth" to mapObject.strokeWidth,
                "outlineColor" to mapObject.outlineColor,
                "outlineWidth" to mapObject.outlineWidth,
                "dashLength" to mapObject.dashLength,
                "gapLength" to mapObject.gapLength,
                "turnRadius" to mapObject.turnRadius,
                "gradientLength" to mapObject.gradientLength,
                "innerOutlineEnabled" to mapObject.isInnerOutlineEnabled,
            )
            is PolygonMapObject -> mapOf(
                "type" to "polygon",
                "outerRing" to mapObject.geometry.outerRing.points.map(::pointToMap),
                "fillColor" to mapObject.fillColor,
                "strokeColor" to mapObject.strokeColor,
                "strokeWidth" to mapObject.strokeWidth,
            )
            is PlacemarkMapObject -> mapOf("type" to "placemark", "point" to pointToMap(mapObject.geometry))
            is CircleMapObject -> mapOf("type" to "circle")
            else -> mapOf("type" to "collection")
        }
    }
}
