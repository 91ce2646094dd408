// Stand-in for the yx_fork_flutter_inappwebview_android Flutter plugin (third-party, com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.pichillilorenzo.flutter_inappwebview_android

import io.flutter.embedding.engine.plugins.FlutterPlugin

class InAppWebViewFlutterPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
