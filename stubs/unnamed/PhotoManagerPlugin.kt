// Stand-in for the photo_manager Flutter plugin (third-party, com.fluttercandies.photo_manager), whose plugin class
// the first commit does not hold (only two permission helpers): GeneratedPluginRegistrant registers it; it attaches
// and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class PhotoManagerPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
