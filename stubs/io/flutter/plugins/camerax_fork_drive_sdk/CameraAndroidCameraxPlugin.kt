// Stand-in for the camera_fork_drive_sdk_android_camerax Flutter plugin (third-party, io.flutter.plugins.camerax_fork_drive_sdk.CameraAndroidCameraxPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.camerax_fork_drive_sdk

import io.flutter.embedding.engine.plugins.FlutterPlugin

class CameraAndroidCameraxPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
