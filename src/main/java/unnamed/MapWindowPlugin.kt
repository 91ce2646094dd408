package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler, but the first commit holds no code for it: its channel answers
 * every call as not implemented.
 */
class MapWindowPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val typedHolder: TypedHolder,
    private val mapViewEventChannel: MapViewEventChannel,
    private val cameraHolder: CameraHolder,
    private val registry: ReferencesCache,
) : FlutterMethodChannelPlugin(binding, "map_window_plugin") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
