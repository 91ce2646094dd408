// Stand-in for the path_provider_android Flutter plugin (third-party, io.flutter.plugins.pathprovider.PathProviderPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.pathprovider

import io.flutter.embedding.engine.plugins.FlutterPlugin

class PathProviderPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
