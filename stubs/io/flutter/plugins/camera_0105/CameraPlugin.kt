// Stand-in for the camera_android_0105 Flutter plugin (third-party, io.flutter.plugins.camera_0105.CameraPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.camera_0105

import io.flutter.embedding.engine.plugins.FlutterPlugin

class CameraPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
