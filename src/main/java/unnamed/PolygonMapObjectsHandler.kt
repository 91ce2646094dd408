/*
 * Serves the Flutter method channel for polygon map objects. Each call carries a map from polygon
 * id to one property value; the handler looks each id up in the reference cache and sets that
 * property on the mapkit polygon. Every setter replies success with null after its loop, and
 * unknown method names get notImplemented.
 */
package unnamed

import com.yandex.mapkit.map.PolygonMapObject
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PolygonMapObjectsHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
) : FlutterMethodChannelPlugin(binding, "polygons_map_objects") {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setStrokeColorPolygon" -> setStrokeColors(call, result)
            "setGeometryPolygon" -> setGeometries(call, result)
            "setStrokeWidthPolygon" -> setStrokeWidths(call, result)
            "setFillColorPolygon" -> setFillColors(call, result)
            else -> result.notImplemented()
        }
    }

    private fun setFillColors(call: MethodCall, result: MethodChannel.Result) {
        // Each entry maps a polygon id to a color string, which parseColorWithAlpha converts.
        val colorByPolygonId = call.arguments as Map<String, String>
        colorByPolygonId.forEach { (plotId, color) ->
            val polygonMapObject = referencesCache.get(plotId, ReferenceType.MAP_OBJECT) as PolygonMapObject
            polygonMapObject.fillColor = parseColorWithAlpha(color)
        }
        result.success(null);
    }

    private fun setGeometries(call: MethodCall, result: MethodChannel.Result) {
        val geometryByPolygonId = call.arguments as Map<String, Map<String, Any>>
        geometryByPolygonId.forEach { (plotId, data) ->
            val polygonMapObject = referencesCache.get(plotId, ReferenceType.MAP_OBJECT) as PolygonMapObject
            polygonMapObject.geometry = GeometryConverter.toGeometry(data)
        }
        result.success(null)
    }

    private fun setStrokeColors(call: MethodCall, result: MethodChannel.Result) {
        val colorByPolygonId = call.arguments as Map<String, String>
        colorByPolygonId.forEach { (plotId, color) ->
            val polygonMapObject = referencesCache.get(plotId, ReferenceType.MAP_OBJECT) as PolygonMapObject
            polygonMapObject.strokeColor = parseColorWithAlpha(color)
        }
        result.success(null)
    }
    
    private fun setStrokeWidths(call: MethodCall, result: MethodChannel.Result) {
        // Widths come from the channel as Double and are narrowed to Float for strokeWidth.
        val widthByPolygonId = call.arguments as Map<String, Double>
        widthByPolygonId.forEach { (plotId, width) ->
            val polygonMapObject = referencesCache.get(plotId, ReferenceType.MAP_OBJECT) as PolygonMapObject
            polygonMapObject.strokeWidth = width.toFloat()
        }
        result.success(null)
    }
}
