// Stand-in for the flutter_libphonenumber Flutter plugin (third-party, com.bottlepay.flutter_libphonenumber.FlutterLibphonenumberPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.bottlepay.flutter_libphonenumber

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterLibphonenumberPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
