// Stand-in for the android_id Flutter plugin (third-party, dev.fluttercommunity.android_id.AndroidIdPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class AndroidIdPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
