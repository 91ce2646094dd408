// Stand-in for the flutter_blue_plus Flutter plugin (third-party, com.lib.flutter_blue_plus.FlutterBluePlusPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.lib.flutter_blue_plus

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterBluePlusPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
