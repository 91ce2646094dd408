// Stand-in for the drive_native_features Flutter plugin (maker's own, com.yandex.mobile.drive.drive_native_features.DriveNativeFeaturesPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only. Its Dart side would give the
// drive's connection (host, parameters, headers); the stand-in has none, so its host is a reserved
// name that never resolves and every drive request ends offline.
package com.yandex.mobile.drive.drive_native_features

import io.flutter.embedding.engine.plugins.FlutterPlugin
import okhttp3.Headers
import unnamed.ConnectionConfig

class DriveNativeFeaturesPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    companion object {
        private val config = ConnectionConfig("https://drive.invalid", emptyMap(), Headers.headersOf())

        fun connectionConfig(): ConnectionConfig = config
    }
}
