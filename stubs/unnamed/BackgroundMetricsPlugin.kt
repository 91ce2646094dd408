// Stand-in for the yx_background_metrics Flutter plugin (maker's own, ru.yandex.yx_background_metrics.YxBackgroundMetricsPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class BackgroundMetricsPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
