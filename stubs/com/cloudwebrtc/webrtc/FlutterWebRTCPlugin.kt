// Stand-in for the flutter_webrtc Flutter plugin (third-party, com.cloudwebrtc.webrtc.FlutterWebRTCPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.cloudwebrtc.webrtc

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterWebRTCPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
