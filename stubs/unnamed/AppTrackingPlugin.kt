// Stand-in for the yx_app_tracking Flutter plugin (maker's own, ru.yandex.yx_app_tracking.YxAppTrackingPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class AppTrackingPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
