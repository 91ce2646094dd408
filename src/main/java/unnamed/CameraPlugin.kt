package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The map plugin builds this handler, but the first commit holds no code for it and names no channel
 * or method for it: it keeps what it is given and opens no channel.
 */
internal class CameraPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val deliveryPoint: CursorLocationSource,
    private val registry: ReferencesCache,
    private val typedHolder: TypedHolder,
) : FlutterMethodChannelPlugin(binding, null) {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
