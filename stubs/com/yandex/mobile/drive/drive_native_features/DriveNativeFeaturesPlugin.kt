// Stand-in for the drive_native_features Flutter plugin (maker's own, com.yandex.mobile.drive.drive_native_features.DriveNativeFeaturesPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.yandex.mobile.drive.drive_native_features

import io.flutter.embedding.engine.plugins.FlutterPlugin

class DriveNativeFeaturesPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
