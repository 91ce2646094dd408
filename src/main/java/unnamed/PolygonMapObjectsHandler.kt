package unnamed

import com.yandex.mapkit.map.PolygonMapObject
import ru.brarinor.flutter_yandex_mapkit.ReferenceType

/**
 * Each call on "polygons_map_objects" carries a map from polygon id to one value. The value is
 * applied to every listed polygon, then answered with success(null).
 */
class PolygonMapObjectsHandler(
    binding: iy1.b,
    private val referencesCache: ReferencesCache,
) : FlutterMethodChannelPlugin(binding, "polygons_map_objects") {

    override fun onMethodCall(call: fY2, result: AY2.d) {
        when (call.a) {
            "setStrokeColorPolygon" -> setStrokeColors(call, result)
            "setGeometryPolygon" -> setGeometries(call, result)
            "setStrokeWidthPolygon" -> setStrokeWidths(call, result)
            "setFillColorPolygon" -> setFillColors(call, result)
            else -> result.notImplemented()
        }
    }

    private fun setFillColors(call: fY2, result: AY2.d) {
        // An unknown id or a non-polygon reference makes the cast throw. Polygons earlier in the
        // map stay updated, and success is not sent.
        val colorByPolygonId = call.b as Map<String, String>
        colorByPolygonId.forEach { (plotId, color) ->
            val polygonMapObject = referencesCache.get(plotId, ReferenceType.MAP_OBJECT) as PolygonMapObject
            polygonMapObject.fillColor = color.parseColorWithAlpha()
        }
        result.success(null);
    }

    private fun setGeometries(call: fY2, result: AY2.d) {
        val geometryByPolygonId = call.b as Map<String, Map<String, Any>>
        geometryByPolygonId.forEach { (plotId, data) ->
            val polygonMapObject = referencesCache.get(plotId, ReferenceType.MAP_OBJECT) as PolygonMapObject
            polygonMapObject.geometry = GeometryConverter.toGeometry(data)
        }
        result.success(null)
    }

    private fun setStrokeColors(call: fY2, result: AY2.d) {
        val colorByPolygonId = call.b as Map<String, String>
        colorByPolygonId.forEach { (plotId, color) ->
            val polygonMapObject = referencesCache.get(plotId, ReferenceType.MAP_OBJECT) as PolygonMapObject
            polygonMapObject.strokeColor = color.parseColorWithAlpha()
        }
        result.success(null)
    }
    
    private fun setStrokeWidths(call: fY2, result: AY2.d) {
        val widthByPolygonId = call.b as Map<String, Double>
        widthByPolygonId.forEach { (plotId, width) ->
            val polygonMapObject = referencesCache.get(plotId, ReferenceType.MAP_OBJECT) as PolygonMapObject
            // The channel sends Double while strokeWidth is a Float, so the value is narrowed.
            polygonMapObject.strokeWidth = width.toFloat()
        }
        result.success(null)
    }
}
