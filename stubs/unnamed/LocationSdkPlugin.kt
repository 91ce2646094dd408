// Stand-in for the flutter_location_sdk plugin while its own code (src/main/java/unnamed/FlutterLocationPlugin.kt,
// wired by LocationComponents) stays out of the build: its LBS graph is missing (README, part location).
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class LocationSdkPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
