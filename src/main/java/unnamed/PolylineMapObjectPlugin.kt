/*
 * Serves a Flutter method channel that changes properties of polyline map objects. Each call
 * carries a map from reference key to new value. The matching handler looks up every key in the
 * shared references cache, casts the object to a polyline, applies the value, and answers with a
 * null success once all entries are done. Method names it doesn't know are answered as not
 * implemented.
 */
package unnamed

import com.yandex.mapkit.map.PolylineMapObject
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Keeps no polyline state of its own; every lookup goes through the cache passed in.
 */
internal class PolylineMapObjectPlugin(binding: FlutterPlugin.FlutterPluginBinding, private val referencesCache: ReferencesCache) :
    FlutterMethodChannelPlugin(binding = binding, channelName = "polylines_map_objects") {

    private fun applyDashLength(call: MethodCall, result: MethodChannel.Result) {
        // The cast to a typed map is unchecked, so a value of another type throws only when it is
        // used as a Double below.
        for ((k, v) in call.arguments as Map<String, Double>) {
            // A key whose object is not a polyline throws on this cast. Entries handled before it
            // stay applied, and the success call below is skipped.
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            // Dart doubles arrive as Double and are narrowed to the Float the map object takes;
            // 2.5 stays 2.5, while very precise values get rounded.
            mapObject.dashLength = v.toFloat()
        }
        // Sent once after the loop, so an empty map still succeeds without touching any object.
        result.success(null)
    }

    private fun applyGapLength(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, Double>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            mapObject.gapLength = v.toFloat()
        }
        result.success(null)
    }

    private fun applyGeometry(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, Map<String, Any>>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            // Each value is itself a map describing the line, which GeometryConverter turns into
            // the polyline geometry.
            mapObject.geometry = GeometryConverter.toPolyline(v)
        }
        result.success(null)
    }

    private fun applyGradientLength(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, Double>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            mapObject.gradientLength = v.toFloat()
        }
        result.success(null)
    }

    private fun applyInnerOutlineEnabled(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, Boolean>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            mapObject.isInnerOutlineEnabled = v
        }
        result.success(null)
    }

    private fun applyOutlineColor(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, String>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            // Colors arrive as strings and pass through parseColorWithAlpha before they reach the
            // object.
            mapObject.outlineColor = parseColorWithAlpha(v)
        }
        result.success(null)
    }

    private fun applyOutlineWidth(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, Double>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            mapObject.outlineWidth = v.toFloat()
        }
        result.success(null)
    }

    private fun applyStrokeColor(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, String>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            mapObject.strokeColor = parseColorWithAlpha(v)
        }
        result.success(null)
    }

    private fun applyStrokeWidth(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, Double>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            mapObject.strokeWidth = v.toFloat()
        }
        result.success(null)
    }

    private fun applyTurnRadius(call: MethodCall, result: MethodChannel.Result) {
        for ((k, v) in call.arguments as Map<String, Double>) {
            val mapObject = referencesCache.getReference(k, ReferenceType.MAP_OBJECT) as PolylineMapObject
            mapObject.turnRadius = v.toFloat()
        }
        result.success(null)
    }

    /**
     * Some channel names carry a Polyline suffix while others use the bare property name, so
     * callers must send exactly these strings.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setDashLength" -> applyDashLength(call, result)
            "setGapLength" -> applyGapLength(call, result)
            "setGeometryPolyline" -> applyGeometry(call, result)
            "setGradientLength" -> applyGradientLength(call, result)
            "setInnerOutlineEnabled" -> applyInnerOutlineEnabled(call, result)
            "setOutlineColor" -> applyOutlineColor(call, result)
            "setOutlineWidth" -> applyOutlineWidth(call, result)
            "setStrokeColorPolyline" -> applyStrokeColor(call, result)
            "setStrokeWidthPolyline" -> applyStrokeWidth(call, result)
            "setTurnRadius" -> applyTurnRadius(call, result)
            else -> result.notImplemented()
        }
    }
}
