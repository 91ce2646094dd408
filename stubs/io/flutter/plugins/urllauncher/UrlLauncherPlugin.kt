// Stand-in for the url_launcher_android Flutter plugin (third-party, io.flutter.plugins.urllauncher.UrlLauncherPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.urllauncher

import io.flutter.embedding.engine.plugins.FlutterPlugin

class UrlLauncherPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
