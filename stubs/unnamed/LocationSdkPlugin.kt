// Stand-in for the flutter_location_sdk plugin while its own code (src/main/java/unnamed/FlutterLocationPlugin.kt,
// part location) stays out of the build. GeneratedPluginRegistrant registers it; it attaches and detaches only.
// Remove it when the plugin's own class joins the build under this name.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class LocationSdkPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
