/*
 * Bridges the Flutter method channel "carparks_layer" to a native carparks layer. The "init" call
 * builds the layer on the map window taken from mapWrapperHolder and stores it in
 * carparksLayerHolder. Every other handled method reads the layer back from that holder, so each
 * depends on "init" having stored it first.
 */
package unnamed

import com.yandex.mapkit.directions.DirectionsFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CarparksLayerChannelHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val carparksLayerHolder: AttrsHolder,
    private val mapWrapperHolder: TypedHolder
) :
    FlutterMethodChannelPlugin(binding, "carparks_layer") {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> {
                carparksLayerHolder.set(
                    DirectionsFactory.getInstance().createCarparksLayer(mapWrapperHolder.get().mapWindow)
                )
                result.success(null)
            }
            "setVisible" -> {
                // The bare argument is the flag itself, not a map; a payload of any other type
                // throws ClassCastException here.
                val isVisible = call.arguments as Boolean
                carparksLayerHolder.get().setVisible(isVisible)
                result.success(null)
            }
            "resetCarparksStyles" -> {
                carparksLayerHolder.get().resetCarparksStyles()
                result.success(null)
            }
            "setCarparksStyle" -> {
                val carParkId = call.arguments as String
                // The layer's Boolean answer goes back to Dart as the call result, while the other
                // branches reply null.
                val success = carparksLayerHolder.get().setCarparksStyle(carParkId)
                result.success(success)
            }
            else -> result.notImplemented()
        }
    }

}
