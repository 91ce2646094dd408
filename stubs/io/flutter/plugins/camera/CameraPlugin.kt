// Stand-in for the yx_fork_camera Flutter plugin (third-party, io.flutter.plugins.camera.CameraPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.camera

import io.flutter.embedding.engine.plugins.FlutterPlugin

class CameraPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
