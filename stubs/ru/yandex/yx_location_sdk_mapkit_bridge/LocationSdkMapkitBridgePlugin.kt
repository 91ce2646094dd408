// Stand-in for the yx_location_sdk_mapkit_bridge plugin while its own code
// (src/main/java/ru/yandex/yx_location_sdk_mapkit_bridge/MapkitLocationsPlugin.kt, part location) stays out of the
// build. GeneratedPluginRegistrant registers it; it attaches and detaches only. Remove it when the plugin's own
// class joins the build under this name.
package ru.yandex.yx_location_sdk_mapkit_bridge

import io.flutter.embedding.engine.plugins.FlutterPlugin

class LocationSdkMapkitBridgePlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
