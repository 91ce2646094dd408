/*
 * Serves a Flutter method channel that adds, removes and toggles heatmap layers on the map held by
 * the wrapper holder. Each call checks its argument map for the required keys and reports
 * object_not_parsed on the first missing one. Valid calls change the layers map, keyed by layer
 * id, and the live map together, then answer success with null.
 */
package unnamed

import com.yandex.mapkit.map.HeatmapLayer
import com.yandex.mapkit.map.HeatmapLayerType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HeatmapLayersController(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val mapWrapperHolder: TypedHolder
) : FlutterMethodChannelPlugin(binding, "heatmap_layers_controller") {
    /**
     * Resolved on each access, so operations target whatever map window the holder wraps at that
     * moment.
     */
    private val map: com.yandex.mapkit.map.Map get() = mapWrapperHolder.get().mapWindow.map
    /**
     * Keeps each created layer together with its data providers, keyed by the caller's id. Only
     * layers added through this controller are tracked here.
     */
    private val layers: MutableMap<String, HeatmapLayerPack> = mutableMapOf()

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Add and remove read string values, while visibility needs a Boolean, so its arguments
        // are taken as a map of Any? and type-checked in setLayerVisible.
        when (call.method) {
            "addHeatmapLayer" -> addLayer(call.arguments as Map<String, String>, result)
            "removeHeatmapLayer" -> removeLayer(call.arguments as Map<String, String>, result)
            "setHeatmapLayerVisible" -> setLayerVisible(
                call.arguments as Map<String, Any?>,
                result
            )
            else -> result.notImplemented()
        }
    }

    private fun addLayer(data: Map<String, String>, result: MethodChannel.Result) {
        // Keys are checked in the order id, style, geoJson. The first missing one ends the call
        // with an error, and nothing on the map changes.
        val id = if (data["id"] != null) {
            data["id"]!!
        } else {
            result.error(
                "object_not_parsed", "Could not find ID in params", "Provide an id"
            )
            return
        }

        val style = if (data["style"] != null) {
            data["style"]!!
        } else {
            result.error(
                "object_not_parsed", "Could not find style in params", "Provide a version"
            )
            return
        }

        val geoJson = if (data["geoJson"] != null) {
            data["geoJson"]!!
        } else {
            result.error(
                "object_not_parsed", "Could not find geoJson in params", "Provide a version"
            )
            return
        }

        // An id that already exists is replaced rather than rejected.
        createLayer(id = id, style = style, geoJson = geoJson)

        result.success(null)
    }

    private fun removeLayer(data: Map<String, String>, result: MethodChannel.Result) {
        val id = if (data["id"] != null) {
            data["id"]!!
        } else {
            result.error(
                "object_not_parsed", "Could not find ID in params", "Provide an id"
            )
            return
        }
        removeLayerById(id)
        result.success(null)
    }

    private fun setLayerVisible(data: Map<String, Any?>, result: MethodChannel.Result) {
        // Presence alone is not enough here: a non-String id or a non-Boolean visible is reported
        // as not parsed.
        val id = if (data["id"] is String) {
            data["id"] as String
        } else {
            result.error(
                "object_not_parsed", "Could not find ID in params", "Provide an id"
            )
            return
        }

        val visible = if (data["visible"] is Boolean) {
            data["visible"] as Boolean
        } else {
            result.error(
                "object_not_parsed", "Could not find visible in params", "Provide a visible param"
            )
            return
        }
        // An unknown id is ignored and still answered with success.
        layers[id]?.layer?.activate(visible)

        result.success(null)
    }

    private fun createLayer(
        id: String,
        style: String,
        geoJson: String,
        type: HeatmapLayerType = HeatmapLayerType.DENSITY
    ) {
        // Drops any layer with the same id first, so adding id "a" twice leaves one layer on the
        // map and one entry in layers.
        removeLayerById(id)
        val styleProvider = StaticDataProvider(style)
        val geoJsonProvider = StaticDataProvider(geoJson)
        // The type defaults to DENSITY, and no channel method passes another type.
        val layer = map.addHeatmapLayer(id, styleProvider, geoJsonProvider, type)
        layers[id] = HeatmapLayerPack(
            layer = layer, styleProvider = styleProvider, geoJsonProvider = geoJsonProvider
        )
    }

    private fun removeLayerById(id: String) {
        // Removes the layer from the map before forgetting it. For an unknown id, both steps do
        // nothing.
        layers[id]?.layer?.remove()
        layers.remove(id)
    }

    /**
     * Keeps the two providers referenced alongside the layer for as long as it is tracked. Only
     * the layer itself is read back.
     */
    private data class HeatmapLayerPack(
        val layer: HeatmapLayer,
        private val styleProvider: StaticDataProvider,
        private val geoJsonProvider: StaticDataProvider
    )
}
