// Stand-in for the yx_fork_huawei_push Flutter plugin (third-party, com.huawei.hms.flutter.push.PushPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.huawei.hms.flutter.push

import io.flutter.embedding.engine.plugins.FlutterPlugin

class PushPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
