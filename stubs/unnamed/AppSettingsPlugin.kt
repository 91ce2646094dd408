// Stand-in for the app_settings Flutter plugin (third-party, com.spencerccf.app_settings.AppSettingsPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class AppSettingsPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
