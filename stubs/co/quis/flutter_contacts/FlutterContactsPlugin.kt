// Stand-in for the flutter_contacts Flutter plugin (third-party, co.quis.flutter_contacts.FlutterContactsPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package co.quis.flutter_contacts

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterContactsPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
