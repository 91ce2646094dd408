package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler, but the first commit holds no code for it: its channel answers
 * every call as not implemented.
 */
class MapLayerChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val typedHolder: TypedHolder,
) : FlutterMethodChannelPlugin(binding, "map_layer_channel") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
