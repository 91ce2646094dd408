package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler, but the first commit holds no code for it: its channel answers
 * every call as not implemented.
 */
class SessionPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val typedHolder: TypedHolder,
) : FlutterMethodChannelPlugin(binding, "session_plugin") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
