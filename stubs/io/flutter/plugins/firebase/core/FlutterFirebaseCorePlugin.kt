// Stand-in for the firebase_core Flutter plugin (third-party, io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.firebase.core

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterFirebaseCorePlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
