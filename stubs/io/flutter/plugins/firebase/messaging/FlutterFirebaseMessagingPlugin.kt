// Stand-in for the yx_fork_firebase_messaging Flutter plugin (third-party, io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.firebase.messaging

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterFirebaseMessagingPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
