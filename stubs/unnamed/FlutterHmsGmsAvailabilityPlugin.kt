// Stand-in for the flutter_hms_gms_availability Flutter plugin (third-party, com.chimou.flutter_hms_gms_availability.FlutterHmsGmsAvailabilityPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterHmsGmsAvailabilityPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
