// Stand-in for the firebase_crashlytics Flutter plugin (third-party, io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.firebase.crashlytics

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterFirebaseCrashlyticsPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
