// Stand-in for the firebase_performance Flutter plugin (third-party, io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.firebase.performance

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterFirebasePerformancePlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
