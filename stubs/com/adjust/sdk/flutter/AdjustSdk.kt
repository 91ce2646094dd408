// Stand-in for the adjust_sdk Flutter plugin (third-party, com.adjust.sdk.flutter.AdjustSdk), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.adjust.sdk.flutter

import io.flutter.embedding.engine.plugins.FlutterPlugin

class AdjustSdk : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
