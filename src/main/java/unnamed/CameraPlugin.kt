package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler, but the first commit holds no code for it: its channel answers
 * every call as not implemented.
 */
internal class CameraPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val deliveryPoint: LocationSource3,
    private val registry: ReferencesCache,
    private val typedHolder: TypedHolder,
) : FlutterMethodChannelPlugin(binding, "camera_plugin") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
