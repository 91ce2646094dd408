// Stand-in for the webview_flutter_android Flutter plugin (third-party, io.flutter.plugins.webviewflutter.WebViewFlutterPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.webviewflutter

import io.flutter.embedding.engine.plugins.FlutterPlugin

class WebViewFlutterPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
