// Stand-in for the image_picker_android Flutter plugin (third-party, io.flutter.plugins.imagepicker.ImagePickerPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package io.flutter.plugins.imagepicker

import io.flutter.embedding.engine.plugins.FlutterPlugin

class ImagePickerPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
