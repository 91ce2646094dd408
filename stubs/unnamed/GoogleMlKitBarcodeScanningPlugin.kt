// Stand-in for the google_mlkit_barcode_scanning Flutter plugin (third-party, com.google_mlkit_barcode_scanning.GoogleMlKitBarcodeScanningPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class GoogleMlKitBarcodeScanningPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
