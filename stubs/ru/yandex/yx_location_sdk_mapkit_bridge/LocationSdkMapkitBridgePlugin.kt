// Stand-in for the yx_location_sdk_mapkit_bridge plugin while its own code (MapkitLocationsPlugin.kt beside it in
// src/main/java) stays out of the build: its parameter models are missing (README, part location).
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package ru.yandex.yx_location_sdk_mapkit_bridge

import io.flutter.embedding.engine.plugins.FlutterPlugin

class LocationSdkMapkitBridgePlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
