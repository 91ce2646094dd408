// Stand-in for the yx_obd plugin while its own code (src/main/java/com/example/yx_obd/plugin/YxObdPlugin.kt, part
// location) stays out of the build. GeneratedPluginRegistrant registers it; it attaches and detaches only.
// Remove it when the plugin's own class joins the build under this name.
package com.example.yx_obd.plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin

class ObdPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
