// Stand-in for the flutter_local_notifications_fork Flutter plugin (third-party, com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.dexterous.flutterlocalnotifications

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterLocalNotificationsPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
