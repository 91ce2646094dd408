// Stand-in for the jni Flutter plugin (third-party, com.github.dart_lang.jni.JniPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package com.github.dart_lang.jni

import io.flutter.embedding.engine.plugins.FlutterPlugin

class JniPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
