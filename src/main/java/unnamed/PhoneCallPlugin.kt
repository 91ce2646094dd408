package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * yx_phone_call: the first commit holds only its PermissionStatus values, no channel or handler,
 * so the plugin attaches and detaches and offers nothing more.
 */
class PhoneCallPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
