package unnamed

import com.yandex.mapkit.traffic.TrafficLayer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler, but the first commit holds no code for it. It is the one
 * handler given both the map and the traffic layer holder, so it makes the map's traffic layer
 * that "traffic_changes" listens to: "createTrafficLayer" puts a traffic layer of the current map
 * in the holder, "setTrafficVisible" shows or hides it. Other calls are not implemented.
 */
class MapLayerPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val mapObjectsHolder: MapObjectsHolder,
    private val typedHolder: TypedHolder,
) : FlutterMethodChannelPlugin(binding, "map_layer") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "createTrafficLayer" -> {
                mapObjectsHolder.set(TrafficLayer(typedHolder.get().mapWindow))
                result.success(null)
            }
            "setTrafficVisible" -> {
                mapObjectsHolder.trafficLayer.isTrafficVisible = call.arguments as Boolean
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
