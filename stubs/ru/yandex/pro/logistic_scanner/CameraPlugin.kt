// Stand-in for the market_logistics_scanner Flutter plugin (maker's own, ru.yandex.pro.logistic_scanner.CameraPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package ru.yandex.pro.logistic_scanner

import io.flutter.embedding.engine.plugins.FlutterPlugin

class CameraPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
