// Stand-in for the flutter_plugin_android_lifecycle Flutter plugin (third-party, io.flutter.plugins.flutter_plugin_android_lifecycle.FlutterAndroidLifecyclePlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterAndroidLifecyclePlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
